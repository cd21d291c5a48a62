package prophecy.t.t05;

import java.io.IOException;

import prophecy.common.socket.ObjectServer;
import prophecy.t.t06.ServerList;
import prophecy.t.t09.ServerInfo;

/**
 * The demo object server: port 55000, where server discovery looks for it, with a server list and
 * the server info.
 */
public class ServerT05 {
  /**
   * Discovery looks for the server on this port.
   */
  public static final int PORT = 55000;

  public static ObjectServer start() throws IOException {
    ObjectServer objectServer = new ObjectServer(PORT);
    objectServer.setName("T05");
    // The server list and the server info are the two objects served here.
    objectServer.addObject("#serverlist", new ServerList());
    objectServer.addObject("ServerInfo", new ServerInfo());
    return objectServer.start();
  }
}
