/*
 * Tray-icon server labelled T09. Its object server offers a single ServerInfo under the name
 * "ServerInfo", so callers can learn this machine's host name. main installs the tray icon and
 * then calls autoClose. MakeJar writes it out as a standalone jar.
 */
package prophecy.t.t09;

import java.io.IOException;

import prophecy.common.socket.ObjectServer;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.t.t08.ServerTrayIcon;

public class T09Server extends ServerTrayIcon {
    public T09Server() {
        super("T09");
    }

    public static void main(String[] args) {
        T09Server t09 = new T09Server();
        t09.install();
        t09.autoClose();
    }

    public ObjectServer makeObjectServer() {
        ObjectServer objectServer = new ObjectServer();
        objectServer.addObject("ServerInfo", new ServerInfo());
        return objectServer;
    }

    public static class MakeJar {
        public static void main(String[] args) throws IOException {
            ProphecyJarMaker.makeJar("standalone/t09.jar", T09Server.class);
        }
    }
}
