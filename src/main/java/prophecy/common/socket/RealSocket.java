/*
 * Passes each ISocket call straight to the wrapped java.net.Socket. close catches the IOException
 * the socket may throw and hands it to Errors.add, so callers of close need not handle it and no
 * error reaches them.
 */
package prophecy.common.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;

import cytaren.util.Errors;

/**
 * An ISocket over a java.net.Socket.
 */
public class RealSocket implements ISocket {
  private final Socket socket;

  public RealSocket(Socket socket) {
    this.socket = socket;
  }

  public InputStream getInputStream() throws IOException {
    return socket.getInputStream();
  }

  public OutputStream getOutputStream() throws IOException {
    return socket.getOutputStream();
  }

  public boolean isClosed() {
    return socket.isClosed();
  }

  public void close() {
    try {
      socket.close();
    } catch (IOException e) {
      Errors.add(e);
    }
  }

  public SocketAddress getRemoteSocketAddress() {
    return socket.getRemoteSocketAddress();
  }
}
