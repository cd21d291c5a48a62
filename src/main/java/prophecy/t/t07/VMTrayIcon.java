/*
 * Tray icon with a popup menu of tools. The constructor adds a Console tool, addTool and
 * addSubMenu extend the menu, and install appends Exit and places the icon in the system tray.
 * Submenus are inserted at the top while tools and Exit are appended in call order, so tools added
 * after install appear below Exit.
 */
package prophecy.t.t07;

import cytaren.util.Errors;
import cytaren.util.ObjectUtil;

import java.awt.AWTException;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import prophecy.common.Prophecy;
import prophecy.t.t13.ConsoleConnectDialog;

/** An icon in the system tray showing that a Java VM is running. */
public class VMTrayIcon
  {
    private PopupMenu menu = new PopupMenu();
  
    /**
     * Tooltip text. Only install reads it, so setTooltip must be called before install to take
     * effect.
     */
    private String vmName;

    public static boolean isSupported()
      { return SystemTray.isSupported(); }

    public VMTrayIcon()
      { addStandardTools(); }
      
    private void addStandardTools()
      {
        addTool(
          new Tool("Console")
            { public void run() { new ConsoleConnectDialog().showFrame(); }});
      }  
      
    public void install() throws AWTException
      {
        // getSystemTray throws when the tray is unsupported (see isSupported), and tray.add throws
        // AWTException if the icon cannot be added.
        SystemTray tray = SystemTray.getSystemTray();
        MenuItem miExit = new MenuItem("Exit");
        miExit.addActionListener(new ActionListener()
          {
            public void actionPerformed ( ActionEvent e )
              { System.exit(0); }
          });     
        // Calling install twice adds a second Exit item and a second icon.
        menu.add(miExit);
        TrayIcon trayIcon = 
          new TrayIcon
            (
              Prophecy.cupIcon().getImage(),
              vmName==null ? "Java process" : vmName,
              menu
            );
        trayIcon.setImageAutoSize(true);
        tray.add(trayIcon);
        trayIcon.displayMessage("Prophecy icon","installed here",TrayIcon.MessageType.INFO);
      }
      
    public void addSubMenu ( Menu submenu )
      { menu.insert(submenu,0); }
    
    public void setTooltip ( String vmName )
      { this.vmName = vmName; }  

    public void addTool ( final Tool tool )
      {
        MenuItem menuItem = new MenuItem(tool.getName());
        menuItem.addActionListener(new ActionListener()
          {
            public void actionPerformed ( ActionEvent ev )
              { 
                // Any failure in a tool is recorded and shown in a dialog rather than propagating
                // out of the listener.
                try { tool.run(); }
                catch ( Throwable x ) 
                  { Errors.add(x); JOptionPane.showMessageDialog(null,ObjectUtil.nice(x)); }
              }
          });
        menu.add(menuItem);
      }
  }
