/*
 * Runs a TCP server that passes each accepted connection to a SocketCallable on that connection's
 * own thread. start binds the port, unless a ServerSocket was supplied, and launches the accept
 * thread. Each client gets a SocketHandler that stays in a synchronized list until its call
 * returns; it is then soft-closed and removed. addGuard chains guards in front of the current
 * handler. stop closes the server socket, which ends the accept loop without reporting an error.
 * closeAllConnections force-closes the handlers still listed.
 */
package prophecy.common.socket;

import cytaren.util.Errors;
import cytaren.util.Log;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prophecy.t.t03.HasURL;
import prophecy.t.t11.SocketGuard;

public class DialogServer implements HasURL {
  private int port;
  private ServerSocket serverSocket;
  private SocketCallable callHandler;
  private Thread acceptThread;
  private boolean accepting;
  private List<SocketHandler> socketHandlers = Collections.synchronizedList(new ArrayList<SocketHandler>());

  /**
   * Stores only the port; nothing is bound until start.
   */
  public DialogServer(int port, SocketCallable callHandler) {
    this.port = port;
    this.callHandler = callHandler;
  }

  public DialogServer(ServerSocket serverSocket, SocketCallable callHandler) {
    this.serverSocket = serverSocket;
    this.port = serverSocket.getLocalPort();
    this.callHandler = callHandler;
  }

  public void start() throws IOException {
    // Binds here only when no ServerSocket was passed to the constructor.
    if (serverSocket == null)
      try {
        serverSocket = new ServerSocket(port);
      } catch(BindException e) {
        // Only this exact bind message is replaced by a hint that the server may already be
        // running; any other bind failure is rethrown unchanged.
        if ("Address already in use: JVM_Bind".equals(e.getMessage())) 
          throw new IOException("Port " + port + " occupied (server started already)?");
        else
          throw e;
      }
    Log.info("DialogServer listening: " + getURL());
    acceptConcurrently();
  }

  public ObjectURL getURL() {
    return new ObjectURL("obj:socket[" + port + "]");
  }

  private void acceptConcurrently() {
    accepting = true;
    acceptThread = new Thread("DialogServer accept") {
      public void run() {
        try {
          // Loops until accept throws, which is how closing the server socket in stop ends this
          // thread.
          while (true) {
            Socket socket = serverSocket.accept();
            handleConcurrently(socket);
          }
        } catch (Throwable e) {
          // After stop, accepting is false, so the exception caused by closing the socket is not
          // logged.
          if (accepting)
            Errors.add(e);
        }
      }
    };
    acceptThread.start();
  }

  private void handleConcurrently(final Socket socket) {
    new Thread("DialogServer client handler") {
      @Override
      public void run() {
        try {
          handleClient(socket);
        } catch (IOException e) {
          Errors.add(e);
        }
      }
    }.start();
  }

  private void handleClient(Socket socket) throws IOException {
    SocketHandler handler = new SocketHandler(socket);
    // The handler is listed before the call runs, so closeAllConnections can reach connections
    // that are still in progress.
    socketHandlers.add(handler);
    try {
      callHandler.takeCall(handler);
    } finally {
      // The finally block runs even if takeCall throws. softClose leaves the socket open if the
      // call set keepOpen, and the handler is removed from the list in both cases.
      handler.softClose();
      socketHandlers.remove(handler);
    }
  }

  public SocketCallable getCallHandler() {
    return callHandler;
  }

  public void stop() throws IOException {
    accepting = false;
    serverSocket.close();
  }

  public void setCallHandler(SocketCallable callHandler) {
    this.callHandler = callHandler;
  }

  public void addGuard(SocketGuard guard) {
    // Each new guard receives the previous handler as its follow-up and then becomes the handler,
    // so the guard added last receives calls first.
    guard.setFollowUp(getCallHandler());
    setCallHandler(guard);
  }


  public void closeAllConnections() {
    // Repeatedly takes, removes and closes the first handler until the list is empty.
    while (!socketHandlers.isEmpty()) {
      SocketHandler socketHandler = socketHandlers.get(0);
      socketHandlers.remove(socketHandler);
      socketHandler.close();
    }
  }
}
