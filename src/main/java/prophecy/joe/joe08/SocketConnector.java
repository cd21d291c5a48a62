/*
 * Opens a TCP socket to a fixed ip and port on a background thread started by check(), and reports
 * the outcome to an optional listener. A completed connect raises successFlag and hands the socket
 * to success(); a failed one raises timeoutFlag and calls timeout(). Each path checks the other's
 * flag before reporting and skips its report if that flag is already up. The flags are never
 * lowered, so a second check() on the same instance starts with both flags as the first one left
 * them.
 */
package prophecy.joe.joe08;

import java.net.Socket;

import prophecy.common.Flag;

public class SocketConnector {
    private String ip;
    private int port;
    private Flag timeoutFlag = new Flag();
    private Flag successFlag = new Flag();
    private SocketConnectListener listener;

    public SocketConnector(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public void check() {
        new Thread() {
            public void run() {
                testConnectionImpl();
            }
        }.start();
    }
    private void raiseTimeout() {
        timeoutFlag.raise();
        if (!successFlag.isUp()) {
            timeout();
        }
    }

    private void timeout() {
        if (listener != null) {
            listener.timeout();
        }
    }

    private void testConnectionImpl() {
        try {
            Socket s = new Socket(ip, port);
            successFlag.raise();
            if (!timeoutFlag.isUp()) {
                success(s);
            }
        } catch (Throwable e) {
            raiseTimeout();
        }
    }

    private void success(Socket s) {
        if (listener != null) {
            listener.success(s);
        }
    }

    public SocketConnectListener getListener() {
        return listener;
    }

    public void setListener(SocketConnectListener listener) {
        this.listener = listener;
    }
}
