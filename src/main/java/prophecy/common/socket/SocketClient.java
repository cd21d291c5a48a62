/*
 * Client side of a line-based dialogue over one SocketHandler. startCommunication binds the
 * handler once and reads the server's greeting line, and after that cmd sends a Tree and waits for
 * an OK reply. A ReentrantLock holds each send-and-reply pair together, so replies to concurrent
 * callers cannot interleave.
 */
package prophecy.common.socket;

import cytaren.util.Tree;

import java.util.concurrent.locks.ReentrantLock;

public class SocketClient {
  private SocketHandler socketHandler;
  protected ReentrantLock lock = new ReentrantLock();
  public boolean debug = false;

  public void startCommunication(SocketHandler socketHandler) {
    // An instance binds to one handler only; a second startCommunication throws.
    if (this.socketHandler != null)
      throw new RuntimeException("Use a new instance, this object is bound");
    this.socketHandler = socketHandler;
    lock();
    try {
      // The greeting must be consumed first, or the first cmd would read it as its reply.
      String greeting = socketHandler.readLine();
      System.out.println("Greeting: " + greeting);
    } finally {
      unlock();
    }
  }

  private void lock() {
    if (debug)
      System.out.println("SocketClient.lock");
    lock.lock();
  }

  private void unlock() {
    if (debug)
      System.out.println("SocketClient.unlock");
    lock.unlock();
  }

  public Tree cmd(Tree cmd) {
    lock();
    try {
      socketHandler.println(cmd);
      // expectOK throws if the reply does not start with OK; the finally block still releases the
      // lock.
      return socketHandler.expectOK();
    } finally {
      unlock();
    }
  }

  public void closeConnection() {
    socketHandler.close();
  }

  public Tree bye() {
    return cmd(new Tree("bye"));
  }

  public boolean isConnected() {
    // Counts as connected only when bound, not closed, and no read IOException has been recorded.
    return socketHandler != null && !socketHandler.isClosed() && socketHandler.getIOException() == null;
  }

  public boolean isBusy() {
    // Reports whether any thread holds the lock, including one in the middle of a command.
    return lock.isLocked();
  }

}
