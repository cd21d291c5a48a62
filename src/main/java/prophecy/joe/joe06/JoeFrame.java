/*
 * Builds one window from a Sheet: the camera surface, three status labels and a row of action
 * buttons, then hands the frame to the application as its final frame. Each JoeUI method only
 * queues its change onto the Swing event thread, so Joe code on camera, worker or start threads
 * can call it and return at once. The buttons feed back into Actions06, which runs the chosen
 * action on its own worker thread.
 */
package prophecy.joe.joe06;

import cytaren.util.LetterLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import prophecy.common.Application;
import prophecy.common.gui.Sheet;
import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;

/**
 * The Joe's window: what the camera sees, the camera's speed, what the Joe does, its health, and a
 * button for each of its actions. It is the application's final frame: closing it ends the Joe.
 */
public class JoeFrame implements JoeUI {
    private ImageSurface cameraSurface = new ImageSurface();
    private JLabel lSpeed, lAction, lHealth;
    private JPanel actionButtons = new JPanel(LetterLayout.leftAlignedRow(10));
    private JFrame frame;

    public JoeFrame(String title, Application app) {
        Sheet sheet = new Sheet(title);
        cameraSurface.setZoom(2);
        cameraSurface.setPreferredSize(new Dimension(416, 320));
        sheet.addComponent(cameraSurface);
        lSpeed = sheet.addLeftAlignedLabel("Camera: off");
        lAction = sheet.addLeftAlignedLabel("Action: none yet");
        lHealth = sheet.addLeftAlignedLabel("Health: not known yet");
        sheet.addComponent(actionButtons);
        sheet.setSize(760, 520);
        frame = sheet.asFrame();
        app.showFinalFrame(frame);
    }

    /**
     * Every update goes through here, so Swing components are only touched on the event thread,
     * and the updates apply in the order they were queued.
     */
    private void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    public void showCameraSpeed(final int picsPerSecond) {
        later(new Runnable() {
            public void run() {
                lSpeed.setText("Camera: " + picsPerSecond + " pictures/s");
            }
        });
    }

    public void showCameraImage(final RGBImage image) {
        later(new Runnable() {
            public void run() {
                cameraSurface.setImage(image);
            }
        });
    }

    public void showAction(final String action) {
        later(new Runnable() {
            public void run() {
                lAction.setText("Action: " + action);
            }
        });
    }

    /**
     * Subclasses call this again after adding their own actions, so removeAll makes each call
     * replace the buttons instead of appending duplicates; revalidate makes the panel lay out the
     * new buttons.
     */
    public void setActions(final Actions06 actions) {
        later(new Runnable() {
            public void run() {
                actionButtons.removeAll();
                for (final String name : actions.getNames()) {
                    JButton button = new JButton(name);
                    button.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // perform only queues the action, so a click never blocks the event
                            // thread while the robot moves; the name came from getNames, so it is
                            // known.
                            actions.perform(name);
                        }
                    });
                    actionButtons.add(button);
                }
                actionButtons.revalidate();
            }
        });
    }

    public void showHealth(final String s) {
        later(new Runnable() {
            public void run() {
                lHealth.setText("Health: " + s);
            }
        });
    }

    /**
     * Queued like the updates, so updates already queued still run before the frame goes away.
     */
    public void dispose() {
        later(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }
}
