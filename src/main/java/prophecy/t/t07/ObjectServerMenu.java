/*
 * Builds a tray submenu titled with an object server's URL. Its single item opens a console window
 * connected to that server.
 */
package prophecy.t.t07;

import cytaren.util.GUIUtil;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import prophecy.common.socket.ObjectServer;

/** Menu on tray icon. */
public class ObjectServerMenu extends Menu
  {
    public ObjectServerMenu ( final ObjectServer objectServer )
      {
        super(objectServer.getURL().toString());
        MenuItem miConsole = new MenuItem("Open console");
        miConsole.addActionListener(new ActionListener()
          {
            // Each click makes a new connection and a new frame.
            public void actionPerformed ( ActionEvent ev )
              { GUIUtil.showFrame(SocketConsole.make(objectServer.getURL()).makeFrame()); }
          });     
        add(miConsole);
      }
  }
