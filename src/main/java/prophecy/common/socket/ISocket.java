/*
 * Minimal socket abstraction that SocketHandler reads and writes through. It lets a handler work
 * over a java.net.Socket (wrapped in RealSocket) or any other implementation that supplies
 * streams, close and a remote address.
 */
package prophecy.common.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketAddress;

public interface ISocket {
  InputStream getInputStream() throws IOException;

  OutputStream getOutputStream() throws IOException;

  boolean isClosed();

  void close();

  SocketAddress getRemoteSocketAddress();
}
