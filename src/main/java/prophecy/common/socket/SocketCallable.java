/*
 * Handler that a DialogServer gives each connection. takeCall runs on that connection's thread,
 * and the socket is soft-closed once it returns.
 */
package prophecy.common.socket;

public interface SocketCallable {
  void takeCall(SocketHandler socketHandler);
}
