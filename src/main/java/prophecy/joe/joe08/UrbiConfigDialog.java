/*
 * Swing window that asks for an Aibo IP, lets the user test a connection to it, and closes on OK
 * or Cancel. The test hands the typed IP to an UrbiConnector, whose callbacks run on the
 * connector's own threads and so post their status text back to the event thread through
 * setConnectionTextLater. Callers read the chosen address with getIP() and can attach their own
 * handler to the button returned by getOKButton(). In this class OK and Cancel both only dispose
 * the window, and Enter in the IP field clicks OK.
 */
package prophecy.joe.joe08;

import cytaren.util.LetterLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import liburbi.UClient;

import prophecy.common.gui.Form;
import prophecy.joe.joe01.UrbiUtil;
import prophecy.video.v03.Help;

public class UrbiConfigDialog extends JFrame {
    private JTextField tfIP;
    private JLabel lConnection;
    private JButton btnOK;

    public UrbiConfigDialog(String okText, String defaultIP) {
        super("Aibo Configuration [Project Prophecy]");
        setSize(420, 240);
        Form form = new Form();
        tfIP = new JTextField(defaultIP);
        form.addRow("Aibo IP", tfIP);
        lConnection = new JLabel("Not tested yet");
        form.addRow("Connection", lConnection);
        JPanel buttons = new JPanel(LetterLayout.leftAlignedRow(10));
        btnOK = new JButton(okText);
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        buttons.add(btnOK);
        JButton btnTestConnection = new JButton("Test connection");
        btnTestConnection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                testConnection();
            }
        });
        buttons.add(btnTestConnection);
        JButton btnCancel = new JButton("Cancel");
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        buttons.add(btnCancel);
        // Enter goes through doClick() on btnOK, so any listener a caller added to the OK button
        // runs too, not just dispose().
        tfIP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOK.doClick();
            }
        });
        form.addRow(buttons);
        form.addSpacer();
        form.addRow(Help.makeHelpComponent("Aibo must be equipped with a pink memory stick containing the URBI system. " + "You can tell if URBI is running by checking if Aibo's back lights light up in a circular fashion.", 0));
        // The whole form fills the content pane under the single layout letter F, inside a border
        // of 10.
        getContentPane().setLayout(new LetterLayout("F").setBorder(10));
        getContentPane().add("F", form);
    }

    /**
     * Reads the IP at click time; each click builds a new UrbiConnector, so several tests can run
     * at once and their results overwrite the same label in whatever order they arrive.
     */
    private void testConnection() {
        // Final so the anonymous listener below can capture it in its messages.
        final String ip = tfIP.getText();
        lConnection.setText("Connecting to " + ip + "...");
        UrbiConnector c = new UrbiConnector(ip);
        c.setListener(new UrbiConnectEscape() {
            public void success(UClient client) {
                setConnectionTextLater("Success - connected to Aibo at " + ip + "!");
            }

            public void timeout() {
                setConnectionTextLater("Timeout - could not connect to " + ip);
            }
        });
        c.check();
    }

    /**
     * The connector calls back from its background threads, so the label change is queued on the
     * Swing event thread instead of being done directly.
     */
    private void setConnectionTextLater(final String s) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                lConnection.setText(s);
            }
        });
    }

    /**
     * Opens the dialog through UrbiUtil with an OK label and a null default IP.
     */
    public static void main(String[] args) {
        UrbiUtil.showConfigDialog("Prima prima", null);
    }

    public String getIP() {
        return tfIP.getText();
    }

    public JButton getOKButton() {
        return btnOK;
    }
}
