/*
 * Starts a tree server with a shoutbox handler on a free port and drives Shoutbox panels. A shout
 * posted through the text area and Shout button must appear escaped in the first panel and in a
 * new panel on the same topic, but not on another topic. The second test points a panel at a
 * closed port and waits for the error label. Test timeouts bound the polling, which otherwise
 * waits forever.
 */
package prophecy.common.comments;

import prophecy.ComponentFinder;

import static org.junit.Assert.*;

import java.awt.Container;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import shoutboxserver.ShoutboxServer;

public class ShoutboxTest {
  @Test(timeout = 60000)
  public void postsAShoutAndASecondShoutboxListsIt() throws Exception {
    // Port 0 asks the system for any free port, read back with getLocalPort.
    ServerSocket serverSocket = new ServerSocket(0);
    try {
      new TreeServer(serverSocket, new ShoutboxServer()).start();
      String host = "localhost:" + serverSocket.getLocalPort();
      Shoutbox first = new Shoutbox(host, "topic A");
      waitForLabel(first, "No shouts yet.");

      final JTextArea text = find(first.getSheet().getPanel(), JTextArea.class).get(0);
      AbstractButton button = null;
      for (AbstractButton b : find(first.getSheet().getPanel(), AbstractButton.class))
        if ("Shout".equals(b.getText()))
          button = b;
      final AbstractButton shout = button;
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          text.setText("Hello <all>");
          shout.doClick();
        }
      });
      // The posted text comes back with < and > written as HTML entities, which is what the label
      // holds.
      waitForLabel(first, "Hello &lt;all&gt;");

      waitForLabel(new Shoutbox(host, "topic A"), "Hello &lt;all&gt;");
      waitForLabel(new Shoutbox(host, "topic B"), "No shouts yet.");
    } finally {
      serverSocket.close();
    }
  }

  @Test(timeout = 60000)
  public void saysSoWhenItCannotConnect() throws Exception {
    // Opening and closing a socket yields a port that most likely has no listener, so the
    // connection fails.
    ServerSocket serverSocket = new ServerSocket(0);
    int port = serverSocket.getLocalPort();
    serverSocket.close();
    waitForLabel(new Shoutbox("localhost:" + port, "topic"), "[Could not connect to shoutbox server]");
  }

  /**
   * Polls every 100 ms with no limit of its own; the test timeout stops it when the label never
   * appears.
   */
  private static void waitForLabel(Shoutbox shoutbox, String text) throws Exception {
    for (;;) {
      for (JLabel label : find(shoutbox.getSheet().getPanel(), JLabel.class))
        if (label.getText().contains(text))
          return;
      Thread.sleep(100);
    }
  }

  /**
   * Reads the components on the event thread, where Swing state belongs; the array carries the
   * container into the inner class.
   */
  private static <T> List<T> find(Container container, final Class<T> type) throws Exception {
    final List<T> found = new ArrayList<T>();
    final Container[] root = {container};
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        ComponentFinder.find(root[0], type, found);
      }
    });
    return found;
  }
}
