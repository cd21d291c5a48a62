/*
 * Callback pair through which SocketConnector reports either a failed connect or the opened
 * socket.
 */
package prophecy.joe.joe08;

import java.net.Socket;

public interface SocketConnectListener {
    void timeout();

    void success(Socket s);
}
