package prophecy.t.t08;

import cytaren.util.Errors;
import cytaren.util.MultiCoreUtil;

import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import prophecy.common.socket.ObjectServer;
import prophecy.m.m25.Step;
import prophecy.m.m25.Steps;
import prophecy.t.t07.ObjectServerMenu;
import prophecy.t.t07.StepsProgressSheet;
import prophecy.t.t07.VMTrayIcon;

/**
 * T07 made general: a tray icon named after the program, with the menu of the object server
 * that makeObjectServer makes. A startup window shows the steps.
 */
public class ServerTrayIcon {
  private String name;

  private VMTrayIcon trayIcon;

  private StepsProgressSheet progressSheet;

  private JFrame frame;

  public ServerTrayIcon(String name) {
    this.name = name;
  }

  /** Override to serve objects; this one serves none. */
  public ObjectServer makeObjectServer() {
    // Serves no objects unless a subclass overrides this.
    return new ObjectServer();
  }

  public void install() {
    Step installTray = new Step("Install tray icon");
    Step startServer = new Step("Start object server");
    progressSheet = new StepsProgressSheet(name + " Startup", new Steps(installTray, startServer), true);
    progressSheet.setProgressBarWidth(400);
    // Kept so autoClose can dispose it; autoClose only works after install.
    frame = progressSheet.showFrame();

    // The tray icon comes first, as the server's menu goes on it.
    installTray.run(new Runnable() {
      public void run() {
        try {
          trayIcon = new VMTrayIcon();
          trayIcon.setTooltip(name);
          trayIcon.install();
          progressSheet.logText("Tray icon installed");
        } catch (Throwable x) {
          // Without a tray icon there is nothing to put the server's menu on.
          x.printStackTrace();
          JOptionPane.showMessageDialog(null, x.toString());
          // Exits with status 1 once the message is closed.
          System.exit(1);
        }
      }
    });

    startServer.run(new Runnable() {
      public void run() {
        try {
          // If starting fails the tray icon stays, with no server menu.
          ObjectServer objectServer = makeObjectServer().start();
          progressSheet.logText("Object server started: " + objectServer.getURL());
          // trayIcon was set by the step above.
          trayIcon.addSubMenu(new ObjectServerMenu(objectServer));
        } catch (IOException x) {
          Errors.add(x);
          JOptionPane.showMessageDialog(null, x.toString());
        }
      }
    });
  }

  /** Closes the startup window after 5 seconds; the tray icon stays. */
  public void autoClose() {
    progressSheet.logText("Closing this window in 5 seconds...");
    new Thread() {
      public void run() {
        // Sleeps on a thread of its own, so the caller is not held for 5 seconds.
        MultiCoreUtil.sleep(5000);
        frame.dispose();
      }
    }.start();
  }
}
