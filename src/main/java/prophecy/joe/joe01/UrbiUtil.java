package prophecy.joe.joe01;

import java.io.IOException;

import javax.swing.WindowConstants;

import liburbi.UClient;

import prophecy.common.Flag;
import prophecy.joe.joe08.UrbiConfigDialog;

/**
 * Connecting to the Aibo's URBI server. The robot's address is a setting: the system property
 * "aibo.ip", a host name or IP, optionally with ":port"; without it, this machine.
 */
public class UrbiUtil {
    public static String getDefaultIP() {
        // Read on every call, so a change to the property takes effect at the next connect.
        return System.getProperty("aibo.ip", "localhost");
    }

    /** Connects to "host" or "host:port" (URBI's port 54000 if none is given). */
    public static UClient connect(String ip) throws IOException {
        int colon = ip.lastIndexOf(':');
        // Splits only when there is exactly one colon and it is not first. "robot:54000" splits;
        // ":54000" or an address with several colons goes whole to the one-argument constructor.
        if (colon > 0 && ip.indexOf(':') == colon) {
            // A port that is not a number throws NumberFormatException, not IOException.
            return new UClient(ip.substring(0, colon).trim(), Integer.parseInt(ip.substring(colon + 1).trim()));
        }
        return new UClient(ip.trim());
    }

    /**
     * Returns the client, or null if the robot can't be reached; raises the flag once connected.
     */
    public static UClient connect(Flag successFlag, String ip) {
        try {
            UClient client = connect(ip);
            // The flag is raised only after the connection is made.
            successFlag.raise();
            return client;
        } catch (Exception e) {
            System.out.println("Could not connect to Aibo at " + ip + ": " + e);
            return null;
        }
    }

    /** Shows the dialog, its IP field filled with the default address if none is given. */
    public static UrbiConfigDialog showConfigDialog(String okText, String defaultIP) {
        // A null defaultIP falls back to the aibo.ip property or localhost.
        UrbiConfigDialog dialog = new UrbiConfigDialog(okText, defaultIP != null ? defaultIP : getDefaultIP());
        // Closing the dialog disposes it.
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog;
    }
}
