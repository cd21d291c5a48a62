/*
 * Wraps a DirectoryManager, and when its install result contains AlreadyManaged, adds a contact
 * action beside that result. setDir must run before install. Contacting reads manager.inf and lets
 * a Hunter find and call the obj: URL in it. It succeeds only if the outcome converts to a
 * SocketHandler; otherwise it throws Failure with that outcome.
 */
package prophecy.t.t01;

import cytaren.util.FileUtil;

import java.io.IOException;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.m.m14.Failure;
import prophecy.t.t04.ExUtil2;

/**
 * I also manage a directory. If the directory is already managed by someone
 * else, I offer to contact that manager.
 */
public class CooperativeDirManager implements SocketCallable {
  //=============================================================================================
  // FIELDS

  private DirectoryManager dirManager = new DirectoryManager();

  private String dir;
  //=============================================================================================
  // PROPERTIES

  public void setDir(String dir) {
    // The owner is registered before any install, so the address that DirectoryManager writes can
    // resolve through this object, as ObjectURLTest expects of ObjectURL.get.
    Owner.set(dirManager, this);
    this.dir = dir;
    dirManager.setDir(dir);
  }

  //=============================================================================================
  // INTERFACE

  public Object install() {
    Object result = dirManager.install();
    // The search goes into nested unions, so it finds the AlreadyManaged inside DirectoryManager's
    // result Union.
    if (UnionUtil.contains(result, AlreadyManaged.class)) {
      return new Union(result, new AbstractAction("contact") {
        public Object run() {
          return contact();
        }
      });
    } else {
      return result;
    }
  }

  private Object contact() {
    try {
      String managerInf = FileUtil.loadTextFile(dirManager.getManagerFile());
      Hunter hunter = new Hunter();
      hunter.setInfo(managerInf);
      // Hunter.go returns an Obstacle if the file text holds no obj: URL; otherwise it returns the
      // Contacter's call result.
      Object result = ExUtil2.runIfRunnable(hunter.go());
      System.out.println("Contacter result: " + result);
      SocketHandler socketHandler = ExUtil2.convert(result, SocketHandler.class);
      if (socketHandler == null) {
        throw new Failure(result);
      }
      return "Contact established (" + hunter.getURL() + ")";
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public void takeCall(SocketHandler handler) {
    handler.println("Hi");
  }
}
