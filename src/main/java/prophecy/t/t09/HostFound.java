/*
 * Value recording a host name; it is added to the soup the first time that host shows an open
 * port.
 */
package prophecy.t.t09;

public class HostFound {
    private String host;

    public HostFound(String host) {
        this.host = host;
    }

    @Override
    public String toString() {
        return "HostFound " + host;
    }

    public String getHost() {
        return host;
    }
}
