package prophecy.m.m01;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Server sockets on the first free port.
 */
public class SocketUtil {
  /** Tries firstPort, firstPort+1, ... and returns the first socket that binds. */
  public static ServerSocket serverSocketAtPortAbove(int firstPort) {
    // 65535 is the highest TCP port. Any bind failure, not only a port in use, moves on to the
    // next port.
    for (int port = firstPort; port <= 65535; port++) {
      try {
        return new ServerSocket(port);
      } catch (IOException e) {
        // taken, try the next one
      }
    }
    throw new RuntimeException("No free port from " + firstPort);
  }
}
