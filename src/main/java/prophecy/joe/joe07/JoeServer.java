/*
 * Connects to the Aibo, then passes the connected client to the subclass's makeJoe. start leads to
 * connect, which uses the default IP at once when quick connect is set and otherwise shows the
 * address dialog; OK there connects to the entered IP, and closing the dialog without OK retires.
 * The connector's callbacks are moved onto the Swing event thread. On a timeout the user picks
 * Change IP, which reopens the dialog with the failed address, or Cancel, which retires. client
 * and joe are set only in connected and are released in retire.
 */
package prophecy.joe.joe07;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import liburbi.UClient;

import prophecy.common.Application;
import prophecy.joe.joe01.UrbiUtil;
import prophecy.joe.joe06.AbstractJoe;
import prophecy.joe.joe08.UrbiConfigDialog;
import prophecy.joe.joe08.UrbiConnectionFrameEscape;
import prophecy.joe.joe08.UrbiConnector;

/**
 * An application that connects to the Aibo and then lets its Joe live in it. It asks for the
 * robot's address in the configuration dialog first, unless quick connect is on; if the robot
 * can't be reached, the user may change the address or give up.
 */
public abstract class JoeServer extends Application {
    private boolean quickConnect;
    private UClient client;
    private AbstractJoe joe;

    public JoeServer(String name) {
        super(name);
    }

    protected abstract AbstractJoe makeJoe(UClient client);

    public void setQuickConnect(boolean quickConnect) {
        this.quickConnect = quickConnect;
    }

    public void start() {
        connect();
    }

    public void connect() {
        if (quickConnect) connect(UrbiUtil.getDefaultIP());
        else showConfigDialog(UrbiUtil.getDefaultIP());
    }

    private void showConfigDialog(final String ip) {
        setStateDescription("asking for the Aibo's address");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final UrbiConfigDialog dialog = UrbiUtil.showConfigDialog("Connect", ip);
                // A one-element array lets the anonymous listeners share a flag, so the close
                // handler does not retire when the dialog closes after OK was pressed.
                final boolean[] ok = new boolean[1];
                dialog.getOKButton().addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        ok[0] = true;
                        connect(dialog.getIP());
                    }
                });
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent e) {
                        if (!ok[0]) retire();
                    }
                });
            }
        });
    }

    private void connect(final String ip) {
        setStateDescription("connecting to " + ip);
        UrbiConnector connector = new UrbiConnector(ip);
        connector.setListener(new UrbiConnectionFrameEscape() {
            public void success(final UClient client) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        connected(client, ip);
                    }
                });
            }

            public void timeout() {
                // Kept because inside the Runnable below, this would mean the Runnable and not the
                // listener.
                final UrbiConnectionFrameEscape escape = this;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        String[] options = {"Change IP", "Cancel"};
                        int choice = JOptionPane.showOptionDialog(null, "Could not connect to Aibo at " + ip, getName(),
                                JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                        // Index 0 is Change IP; any other result, including closing the option
                        // dialog, cancels.
                        if (choice == 0) escape.changeIP();
                        else escape.cancel();
                    }
                });
            }

            public void changeIP() {
                showConfigDialog(ip);
            }

            public void cancel() {
                retire();
            }
        });
        connector.check();
    }

    private void connected(UClient client, String ip) {
        // If the server retired while the connection was pending, the late client is disconnected
        // instead of getting a Joe.
        if (isRetired()) {
            client.disconnect();
            return;
        }
        this.client = client;
        joe = makeJoe(client);
        setStateDescription("connected to Aibo at " + ip);
    }

    /**
     * Releases only what connected made; before a connection both fields are null and only the
     * base retire runs.
     */
    public void retire() {
        if (joe != null) joe.dispose();
        if (client != null) client.disconnect();
        super.retire();
    }
}
