package prophecy.common.comments;

import cytaren.util.ObjectUtil;
import cytaren.util.Tree;

import java.io.IOException;
import java.net.ServerSocket;

import prophecy.common.socket.DialogServer;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

/**
 * Serves Tree requests on a server socket: each client is greeted with one line, then every line it
 * sends is read as a Tree and answered by the Treelet with one line, "OK." plus the answer or
 * "Error." plus the message. SocketClient.cmd is the client side.
 */
public class TreeServer implements SocketCallable {
  private DialogServer dialogServer;
  private Treelet treelet;

  public TreeServer(ServerSocket serverSocket, Treelet treelet) {
    this.treelet = treelet;
    // Constructing accepts no connections yet; start does.
    dialogServer = new DialogServer(serverSocket, this);
  }

  public void start() throws IOException {
    dialogServer.start();
  }

  /**
   * Runs once for each client. Requests are answered strictly one line after another until the
   * client hangs up.
   */
  public void takeCall(SocketHandler h) {
    h.println("This is a tree server. Please send trees.");
    for (;;) {
      String line = h.readLine();
      // A null line means the client hung up.
      if (line == null)
        return;
      Tree answer;
      try {
        // A line that does not parse and an exception from the Treelet both get "Error." back. The
        // loop continues, so the connection stays open.
        answer = treelet.answer(Tree.parse(line));
      } catch (Throwable e) {
        // The client gets the message; SocketHandler echoes the line on this side too.
        h.error(new Tree(ObjectUtil.nice(e)));
        continue;
      }
      // A null answer sends a plain "OK." with nothing after it.
      if (answer == null)
        h.ok();
      else
        h.ok(answer);
    }
  }
}
