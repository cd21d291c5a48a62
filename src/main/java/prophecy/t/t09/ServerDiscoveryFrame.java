/*
 * Window that shows a discovery run live. A background thread seeds a ServerDiscovery, and each
 * ingredient added to its soup is passed to the event thread. There it is logged in the activity
 * pane, and a HostFound or OpenPortFound is also listed in the hosts or ports pane. Seeding
 * returns only after the whole chain has run, so the Done line is queued after every ingredient's
 * update.
 */
package prophecy.t.t09;

import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;

import java.awt.GridLayout;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import prophecy.common.LogView;
import prophecy.common.Prophecy;
import prophecy.m.m26.ProphecyJarMaker;

public class ServerDiscoveryFrame extends JFrame {
    private LogView hostsLog = new LogView();
    private LogView portsLog = new LogView();
    private LogView activityLog = new LogView();

    public ServerDiscoveryFrame() {
        super("T09: Server Discovery");
        setSize(600, 500);

        JPanel panel = new JPanel(new GridLayout(1, 2));

        hostsLog.setInset(6);
        portsLog.setInset(6);

        panel.add(GUIUtil.withTitle("Hosts found", hostsLog));
        panel.add(GUIUtil.withTitle("Open ports found", portsLog));

        getContentPane().setLayout(new GridLayout(2, 1));
        getContentPane().add(panel);
        getContentPane().add(GUIUtil.withTitle("Log", activityLog));

        // Discovery runs off the event thread because connection attempts block; it starts as soon
        // as the frame is built.
        new Thread() {
            public void run() {
                startDiscovery();
            }
        }.start();
    }

    private void startDiscovery() {
        ServerDiscovery serverDiscovery = new ServerDiscovery();
        serverDiscovery.getSoup().addSoupListener(new SoupListener() {
            public void ingredientAdded(Soup soup, Object ingredient) {
                process(ingredient);
            }
        });
        serverDiscovery.seed();

        // Queued with invokeLater like the ingredient updates, so Done! is printed after all of
        // them.
        done();
    }

    private void done() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                activityLog.logText("\nDone!\n\n");
                activityLog.scrollDown();
            }
        });
    }

    /**
     * Called on the discovery thread; all pane updates are posted to the event thread, where Swing
     * components must be changed.
     */
    void process(final Object o) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                activityLog.logText(ObjectUtil.nice(o));
                activityLog.scrollDown();

                if (o instanceof HostFound) {
                    hostsLog.logText(((HostFound) o).getHost());
                }
                if (o instanceof OpenPortFound) {
                    OpenPortFound openPort = (OpenPortFound) o;
                    portsLog.logText(openPort.getHost() + ":" + openPort.getPort());
                }
            }
        });
    }

    public static void main(String[] args) {
        Prophecy.initUI();
        // Shown on the event thread, where the discovery's log lines go too; shown from main, the
        // two locked each other up.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                GUIUtil.showMainFrame(new ServerDiscoveryFrame());
            }
        });
    }

    /**
     * Writes a standalone jar by passing this frame's class to ProphecyJarMaker.
     */
    public static class MakeJar {
        public static void main(String[] args) throws IOException {
            ProphecyJarMaker.makeJar("standalone/ServerDiscovery.jar", ServerDiscoveryFrame.class);
        }
    }
}
