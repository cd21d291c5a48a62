/*
 * Supplies Joe09 as the object JoeServer builds in makeJoe; main starts the server as the main
 * application with quick connect on and connects.
 */
package prophecy.joe.joe09;

import liburbi.UClient;

import prophecy.joe.joe06.AbstractJoe;
import prophecy.joe.joe07.JoeServer;

public class Joe09Server extends JoeServer {
    public Joe09Server() {
        super("Joe09");
    }

    protected AbstractJoe makeJoe(UClient client) {
        return new Joe09(client, this);
    }

    public static void main(String[] args) {
        JoeServer server = makeServer();
        server.asMainApplication();
        server.setQuickConnect(true);
        server.connect();
    }

    private static JoeServer makeServer() {
        return new Joe09Server();
    }
}
