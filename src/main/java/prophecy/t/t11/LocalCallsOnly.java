/*
 * Guard that passes a socket call to its follow-up only when the caller's address, as text,
 * exactly matches one of the allowed addresses. These are the IPv6 and IPv4 loopbacks plus this
 * machine's own address. A rejected call is only printed, and nothing is sent back to the caller.
 */
package prophecy.t.t11;

import cytaren.util.Errors;
import cytaren.util.Lizt;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.socket.ObjectServer;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

/**
 * Lets you guard a service by allowing only calls from the localhost.
 *
 */
public class LocalCallsOnly implements SocketGuard {
    private List<String> allowedAddresses = new ArrayList<>(Lizt.of(new String[]{"0:0:0:0:0:0:0:1", "127.0.0.1"}));
    private SocketCallable followUp;
    private String localAddress;

    public LocalCallsOnly() {
        try {
            // If the local host cannot be resolved, the error is recorded and only the two
            // loopback addresses stay allowed.
            localAddress = InetAddress.getLocalHost().getHostAddress();
            allowedAddresses.add(localAddress);
        } catch (UnknownHostException e) {
            Errors.add(e);
        }
    }

    public void setFollowUp(SocketCallable followUp) {
        this.followUp = followUp;
    }

    public void takeCall(SocketHandler handler) {
        InetSocketAddress remoteAddress = handler.getRemoteAddress();
        String address = remoteAddress.getAddress().getHostAddress();
        System.out.println("Caller address: " + address);

        // A follow-up must be set before any allowed call arrives.
        if (allowedAddresses.contains(address)) {
            followUp.takeCall(handler);
        } else {
            System.out.println("Address rejected, not local");
        }
    }

    /**
     * addGuard makes the receptionist the guard's follow-up, so the calls it accepts reach it.
     */
    public static void main(String[] args) throws IOException {
        ObjectServer objectServer = new ObjectServer();
        objectServer.addGuard(new LocalCallsOnly());
        objectServer.start();
    }
}
