package prophecy.t.t04;

import java.net.URLDecoder;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t01.SocketCall;
import prophecy.t.t02.Obstacle;

/**
 * I connect to the object an ObjectURL names. The head of the URL says where the server is, the
 * tail is the address I give its receptionist; with an empty tail the caller talks to the
 * receptionist itself.
 */
public class Contacter {
  private ObjectURL url;

  public Contacter(ObjectURL url) {
    this.url = url;
  }

  /**
   * Returns the connected SocketHandler, or an Obstacle saying why there is none.
   */
  public Object call() {
    try {
      return callJ();
    } catch (Throwable t) {
      // Every failure, errors included, becomes an Obstacle; nothing is thrown.
      return new Obstacle(t);
    }
  }

  /**
   * Returns the connected SocketHandler; throws unchecked if there is none.
   */
  public SocketHandler callJ() {
    Object result = new SocketCall(url.getHead()).run();
    // SocketCall gives a failure back as the returned exception.
    if (result instanceof RuntimeException)
      throw (RuntimeException) result;
    SocketHandler handler = (SocketHandler) result;
    String tail = url.getTail();
    // With an empty tail the caller gets the receptionist connection with its greeting unread.
    if (tail.length() != 0) {
      // The greeting, then the address (ObjectURL.append encoded it), then the receptionist's answer.
      handler.readLine();
      // Decoded with the platform's default charset.
      handler.println(URLDecoder.decode(tail));
      String answer = handler.readLine();
      // A missing answer, or one not starting with OK, closes the connection before throwing.
      if (answer == null || !answer.startsWith("OK")) {
        handler.close();
        throw new RuntimeException("Can't contact " + url + ": " + answer);
      }
    }
    return handler;
  }
}
