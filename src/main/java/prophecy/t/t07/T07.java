/*
 * Startup program that shows a progress sheet while it installs a tray icon and then starts an
 * object server, adding a menu for that server to the tray. Each step is wrapped so that it lasts
 * at least stepDelay ms, which keeps the progress visible. main runs the steps and then schedules
 * the window to close five seconds later. TestUI leaves the window open and exits the program when
 * it is closed.
 */
package prophecy.t.t07;

import cytaren.util.Errors;
import cytaren.util.MultiCoreUtil;

import java.awt.AWTException;
import java.awt.Font;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import prophecy.common.socket.ObjectServer;
import prophecy.m.m25.Step;
import prophecy.m.m25.Steps;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.t.t05.ServerT05;

public class T07
  {
    private VMTrayIcon trayIcon;
    
    /**
     * Minimum time in ms that each startup step takes, applied by slowdown.
     */
    private int stepDelay = 1500;
    
    private StepsProgressSheet progressSheet;
    
    private JFrame frame;
    
    public static void main ( String[] args ) throws AWTException
      { 
        T07 t07 = new T07();
        t07.run();
        t07.autoClose();
      }
      
    public void run()
      {
        // A look-and-feel failure is ignored, and the default look stays.
        try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
        catch ( Throwable h ) 
          { }
         
        Step installTray = new Step("Install tray icon");
        Step startServer = new Step("Start object server");
        Steps steps = new Steps(installTray,startServer);
        progressSheet = new StepsProgressSheet("T07 Startup",steps,true);
        progressSheet.setProgressBarWidth(550);
        Font font = new Font("Rockwell",Font.PLAIN,18);
        progressSheet.setLogFont(font);
        progressSheet.setProgressBarFont(font);
        frame = progressSheet.showFrame();

        // The tray step has to come first, because the server step adds its menu to the trayIcon
        // that is set here.
        installTray.run(slowdown(new Runnable()
          {
            public void run()
              {
                try {
                  trayIcon = new VMTrayIcon(); 
                  trayIcon.setTooltip("Java process (T07)");
                  trayIcon.install();
                  progressSheet.logText("Tray icon installed in task bar :)");
                }
                catch ( Throwable x )
                  { 
                    // A tray failure ends the program with status 1, since the server step needs
                    // the icon.
                    x.printStackTrace();
                    JOptionPane.showMessageDialog(null,x.toString());
                    System.exit(1);
                  }
              }
          }));    
          
        startServer.run(slowdown(new Runnable()
          {
            public void run()
              { 
                // An IOException from starting the server is recorded and shown, and the program
                // keeps running with only the tray icon.
                try {
                  ObjectServer objectServer = ServerT05.start();
                  progressSheet.logText("Object server started :)");
                  trayIcon.addSubMenu(new ObjectServerMenu(objectServer));
                  progressSheet.logText("Server control added to tray menu :)");
                }
                catch ( IOException x )
                  { Errors.add(x); JOptionPane.showMessageDialog(null,x.toString()); }
              }
          }));
      }
        
    private void autoClose()
      {
        progressSheet.logText("");
        progressSheet.logText("Closing this window in 5 seconds...");
        new Thread()
          {
            public void run()
              { 
                // Sleeps on its own thread, so autoClose returns at once.
                MultiCoreUtil.sleep(5000);
                frame.dispose();
              }
          }.start();
      }  
      
    /** Wraps the argument so that running it takes at least stepDelay ms. */
    private Runnable slowdown ( final Runnable runnable )
      {
        return
          new Runnable()
            {
              public void run()
                { 
                  // The deadline is fixed before the step runs. For example, with stepDelay 1500 a
                  // 400 ms step then sleeps 1100 ms, while a 2000 ms step gives a negative gap
                  // that is clamped to 0.
                  long time = System.currentTimeMillis() + stepDelay;
                  runnable.run();
                  int ms = (int)Math.max(0,time-System.currentTimeMillis());
                  MultiCoreUtil.sleep(ms);
                }
            };
      }  
      
    public JFrame getFrame() { return frame; }
 
    public static class MakeJar
      {
        /**
         * Writes standalone/t07.jar through ProphecyJarMaker for T07.
         */
        public static void main ( String[] args ) throws IOException
          { ProphecyJarMaker.makeJar("standalone/t07.jar",T07.class); }
      }

    public static class TestUI 
      {
        public static void main ( String[] args ) throws IOException
          {
            T07 t07 = new T07();
            t07.run();
            // Unlike main, this does not close the window automatically; closing it ends the
            // program.
            t07.getFrame().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
          }
      }  
  }
