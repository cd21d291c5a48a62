package prophecy.t.t11;

import prophecy.common.socket.SocketCallable;

/**
 * Takes a call first and passes the ones it lets through on to the follow-up.
 */
public interface SocketGuard extends SocketCallable {
  /**
   * Calls the guard lets through go to followUp.
   */
  void setFollowUp(SocketCallable followUp);
}
