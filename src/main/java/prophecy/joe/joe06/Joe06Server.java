package prophecy.joe.joe06;

import liburbi.UClient;

import prophecy.joe.joe07.JoeServer;

/** "Joe06: Ball tracker" of the start menu. */
public class Joe06Server extends JoeServer {
    public Joe06Server() {
        super("Joe06");
    }

    protected AbstractJoe makeJoe(UClient client) {
        // Each connection gets a new frame and a new Joe; the server is the frame's application.
        return new Joe06(new JoeFrame("Joe06: Ball tracker", this), client);
    }
}
