/*
 * Shows a form with one URL field and a Connect button. Pressing Enter in the field or clicking
 * the button parses the text as an ObjectURL, builds a SocketConsole on it, shows that console's
 * frame and closes this dialog. Any failure is recorded with Errors and shown in a message box.
 */
package prophecy.t.t13;

import cytaren.util.Errors;
import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import prophecy.common.gui.Sheet;
import prophecy.common.socket.ObjectURL;
import prophecy.t.t07.SocketConsole;

/**
 * Asks for an object URL (such as socket[55000] or socket[host:400]/ServerInfo) and opens a
 * console on it.
 */
public class ConsoleConnectDialog extends Sheet {
  private JTextField tfURL = new JTextField("obj:socket[localhost:55000]", 30);

  private JFrame frame;

  public ConsoleConnectDialog() {
    super("Console - connect to");
    addLeftAlignedLabel("Object URL:");
    addComponent(tfURL);
    ActionListener connect = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        connect();
      }
    };
    tfURL.addActionListener(connect);
    addButton("Connect", connect);
  }

  private void connect() {
    try {
      GUIUtil.showFrame(SocketConsole.make(new ObjectURL(tfURL.getText())).makeFrame());
      // The dialog is closed only after the console frame is up, so if making the console throws,
      // the dialog stays open for another try.
      frame.dispose();
    } catch (Throwable x) {
      Errors.add(x);
      JOptionPane.showMessageDialog(frame, ObjectUtil.nice(x));
    }
  }

  @Override
  public JFrame showFrame() {
    // The frame is kept so connect() can close it and use it as the parent of its message box; the
    // dialog is expected to be shown through this method before connect() runs.
    return frame = super.showFrame();
  }
}
