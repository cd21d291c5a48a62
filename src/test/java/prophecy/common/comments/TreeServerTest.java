/*
 * Serves a JBLTreelet over a local socket and sends tree commands through a SocketClient. info
 * reports the processor count and Java version, and an unknown command comes back as a
 * RuntimeException carrying the server's error text. The same connection still answers afterwards.
 */
package prophecy.common.comments;

import static org.junit.Assert.*;

import cytaren.util.Tree;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import prophecy.common.socket.SocketClient;
import prophecy.common.socket.SocketHandler;
import prophecy.m.m32.JBLTreelet;

public class TreeServerTest {
  @Test(timeout = 20000)
  public void answersRequestsThroughTheTreeletAndReportsErrors() throws Exception {
    ServerSocket serverSocket = new ServerSocket(0);
    try {
      new TreeServer(serverSocket, new JBLTreelet()).start();
      SocketClient client = new SocketClient();
      client.startCommunication(new SocketHandler(new Socket("localhost", serverSocket.getLocalPort())));

      Tree info = client.cmd(new Tree("info"));
      assertEquals("info", info.getName());
      // Client and server share one JVM, so the reported values equal this process's own.
      assertEquals(Runtime.getRuntime().availableProcessors(), info.getInt("processors"));
      assertEquals(System.getProperty("java.version"), info.getString("javaVersion"));

      try {
        client.cmd(new Tree("reboot"));
        fail();
      } catch (RuntimeException e) {
        assertTrue(e.getMessage(), e.getMessage().contains("Error. \"RuntimeException: Unknown command: reboot\""));
      }
      // The connection stays open after an error.
      assertEquals("info", client.cmd(new Tree("info")).getName());
      client.closeConnection();
    } finally {
      // Closing in finally frees the port even when an assertion fails.
      serverSocket.close();
    }
  }
}
