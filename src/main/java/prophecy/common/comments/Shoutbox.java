package prophecy.common.comments;

import cytaren.util.Errors;
import cytaren.util.GUIUtil;
import cytaren.util.StringUtil;
import cytaren.util.TextView;
import cytaren.util.Tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import prophecy.common.gui.Sheet;
import prophecy.common.socket.SocketClient;
import prophecy.common.socket.SocketHandler;

/**
 * Swing sheet that lists the shouts of one topic from the shoutbox server and lets the user add one.
 * The server is a TreeServer answering "shouts topic=..." with the list and taking
 * "shout topic=... author=... text=...".
 *
 * The host is a setting: the environment variable SHOUTBOX_HOST, if set, replaces the host given
 * (either may be "host:port"; the port defaults to DEFAULT_PORT).
 */
public class Shoutbox {
  public static final int DEFAULT_PORT = 4711;

  private Sheet sheet;
  private String host;
  private int port = DEFAULT_PORT;
  private String topic;
  private List<Tree> shouts;
  private JTextArea taText;
  private JTextField tfAuthor;
  private JButton btnShout;

  public Shoutbox(String host, String topic) {
    // A non-empty SHOUTBOX_HOST replaces the host argument entirely, including any port in it.
    String setting = System.getenv("SHOUTBOX_HOST");
    if (setting != null && setting.length() > 0)
      host = setting;
    // Only the last colon splits off the port. Without a colon DEFAULT_PORT stays. Text after the
    // colon that is not a number makes this constructor throw NumberFormatException.
    int i = host.lastIndexOf(':');
    if (i >= 0) {
      port = Integer.parseInt(host.substring(i + 1));
      host = host.substring(0, i);
    }
    this.host = host;
    this.topic = topic;
    sheet = new Sheet("Shoutbox");
    // Loading starts at construction, so the sheet shows the loading label right away.
    loadAndRender();
  }

  private void loadAndRender() {
    // The snapshot is taken before the loading label, so restore removes that label again.
    final Sheet.Snapshot snapshot = sheet.snapshot();
    sheet.addLabel("Loading shouts...");
    // Loading runs off the event thread, so an unreachable server does not freeze the UI.
    new Thread("Shoutbox loader") {
      public void run() {
        try {
          // Assigned on the loader thread. render reads it only after invokeLater hands control to
          // the event thread.
          shouts = cmd(new Tree("shouts").add("topic", topic)).arguments();
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              snapshot.restore();
              render();
            }
          });
        } catch (Throwable e) {
          e.printStackTrace();
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              snapshot.restore();
              sheet.addLabel("[Could not connect to shoutbox server]");
            }
          });
        }
      }
    }.start();
  }

  private void render() {
    // Everything render adds comes after this snapshot. After posting, restore removes the list
    // and the form, and loadAndRender builds them anew.
    final Sheet.Snapshot snapshot = sheet.snapshot();
    if (shouts.isEmpty()) {
      sheet.addLabel("No shouts yet. Shout:");
    } else {
      // Long shouts wrap at the sheet's width (before it is shown, at the start menu's).
      int width = sheet.getPanel().getWidth() > 0 ? Math.max(150, sheet.getPanel().getWidth() - 30) : 300;
      for (Tree shout : shouts)
        // Escaped, so user text is not read as HTML; line breaks are kept.
        sheet.addComponent(new JLabel("<html><div width=" + width + "><b>"
            + StringUtil.escapeHtml(shout.getString("author")) + ":</b> "
            + TextView.nlToBr(StringUtil.escapeHtml(shout.getString("text"))) + "</div></html>"));
      sheet.addBlueHeading("Shout");
    }
    taText = new JTextArea(3, 20);
    taText.setLineWrap(true);
    JScrollPane scrollText = new JScrollPane(taText);
    GUIUtil.setMinimumHeight(scrollText, 50);
    sheet.addComponent(scrollText);
    tfAuthor = new JTextField(ShoutboxDefaults.getUserName());
    btnShout = new JButton("Shout");
    sheet.addPair(tfAuthor, btnShout);
    btnShout.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // The text is read on the event thread, before the poster thread starts.
        final Tree shout = new Tree("shout").add("topic", topic).add("author", tfAuthor.getText())
            .add("text", taText.getText());
        // Disabled while the post is in flight so a second click cannot send it twice. The rebuilt
        // form brings a new button.
        btnShout.setEnabled(false);
        new Thread("Shoutbox poster") {
          public void run() {
            try {
              cmd(shout);
            } catch (Throwable e) {
              // A failed post is reported, but the list is still reloaded below.
              Errors.add(e);
            }
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                snapshot.restore();
                loadAndRender();
              }
            });
          }
        }.start();
      }
    });
    // All three events call update, so the button always follows the current text.
    taText.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        update();
      }

      public void removeUpdate(DocumentEvent e) {
        update();
      }

      public void changedUpdate(DocumentEvent e) {
        update();
      }
    });
    // The text area starts empty, so the button starts disabled.
    update();
  }

  private void update() {
    // Text that is only whitespace cannot be shouted.
    btnShout.setEnabled(taText.getText().trim().length() > 0);
  }

  /** One connection a request; waits at most 10 seconds for the server. */
  private Tree cmd(Tree request) throws IOException {
    // Both connect and read give up after 10000 ms with an IOException, which the callers catch.
    Socket socket = new Socket();
    socket.connect(new InetSocketAddress(host, port), 10000);
    socket.setSoTimeout(10000);
    SocketClient client = new SocketClient();
    client.startCommunication(new SocketHandler(socket));
    try {
      return client.cmd(request);
    } finally {
      // The connection is closed after the answer and also after an exception.
      client.closeConnection();
    }
  }

  public Sheet getSheet() {
    return sheet;
  }
}
