/*
 * Names the server Joe07 and, on connection, builds a Joe07 in a frame titled "Joe07: Pet me".
 */
package prophecy.joe.joe07;

import liburbi.UClient;

import prophecy.joe.joe06.AbstractJoe;
import prophecy.joe.joe06.JoeFrame;

/** "Joe07: Pet me" of the start menu. */
public class Joe07Server extends JoeServer {
    public Joe07Server() {
        super("Joe07");
    }

    protected AbstractJoe makeJoe(UClient client) {
        return new Joe07(new JoeFrame("Joe07: Pet me", this), client);
    }
}
