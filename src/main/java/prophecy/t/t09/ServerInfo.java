/*
 * Answers a socket call by printing one line: a Tree holding this machine's host name under
 * "hostname", or "unknown" when the local host lookup throws anything.
 */
package prophecy.t.t09;

import cytaren.util.Tree;

import java.net.InetAddress;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

public class ServerInfo implements SocketCallable {
    public void takeCall(SocketHandler handler) {
        String hostname = getHostName();
        handler.println(new Tree().add("hostname", hostname).toString());
    }

    private String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Throwable e) {
            return "unknown";
        }
    }
}
