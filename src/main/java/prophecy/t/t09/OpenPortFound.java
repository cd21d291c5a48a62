package prophecy.t.t09;

/**
 * Running it only reports the host; it starts no further scan.
 */
public class OpenPortFound extends ActiveIngredient {
    private String host;
    private int port;

    public OpenPortFound(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String toString() {
        return "OpenPortFound " + host + ":" + port;
    }

    @Override
    public void run() {
        // The soup drops no duplicate HostFound, so only the host's first open port adds it.
        for (HostFound hostFound : soup.getIngredients(HostFound.class))
            if (hostFound.getHost().equals(host)) return;
        produce(new HostFound(host));
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
