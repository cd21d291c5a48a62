/*
 * Publishes objects over a DialogServer whose call handler is a Receptionist (Receptionist2 unless
 * makeReceptionist is overridden). Construction connects the two, names the receptionist "os" plus
 * the port, and attaches the dialog server's URL to both this object and the receptionist. start
 * then begins accepting connections, and addObject registers objects with the receptionist.
 */
package prophecy.common.socket;

import java.io.IOException;
import java.net.ServerSocket;

import prophecy.m.m01.SocketUtil;
import prophecy.t.t03.Receptionist;
import prophecy.t.t08.Receptionist2;
import prophecy.t.t11.SocketGuard;

public class ObjectServer {
  /**
   * makeReceptionist runs from this field initializer before any constructor body, so a subclass
   * override still sees its own fields unset.
   */
  private Receptionist receptionist = makeReceptionist();
  protected DialogServer dialogServer;

  public ObjectServer(ServerSocket socket) {
    dialogServer = new DialogServer(socket, receptionist);
    setName("os" + socket.getLocalPort());
    setURLs();
  }

  public ObjectServer() {
    // Uses whatever ServerSocket SocketUtil.serverSocketAtPortAbove(400) returns.
    this(SocketUtil.serverSocketAtPortAbove(400));
  }

  public ObjectServer(int port) throws IOException {
    this(new ServerSocket(port));
  }

  public ObjectServer start() throws IOException {
    dialogServer.start();
    return this;
  }

  private void setURLs() {
    // DialogServer implements HasURL, so this yields its URL, e.g. obj:socket[8080], which is then
    // attached to this object and the receptionist.
    ObjectURL url = ObjectURL.get(dialogServer);
    ObjectURL.set(this, url);
    ObjectURL.set(receptionist, url);
  }

  public ObjectURL getURL() {
    return dialogServer.getURL();
  }

  public void addObject(Object object) {
    receptionist.addObject(object);
  }

  public ObjectURL addObject(String address, Object object) {
    return receptionist.addObject(address, object);
  }

  public void stop() throws IOException {
    dialogServer.stop();
  }

  public void setName(String name) {
    receptionist.setServerName(name);
  }

  protected Receptionist makeReceptionist() {
    return new Receptionist2();
  }

  public void addGuard(SocketGuard guard) {
    dialogServer.addGuard(guard);
  }
}
