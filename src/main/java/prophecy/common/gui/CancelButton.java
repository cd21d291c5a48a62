/*
 * A button labelled Cancel that disposes of the window it sits in when clicked.
 */
package prophecy.common.gui;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * Closes the window it is in.
 */
public class CancelButton extends JButton {
    public CancelButton() {
        super("Cancel");
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The window is looked up at each click; a button that is in no window does
                // nothing.
                Window window = SwingUtilities.windowForComponent(CancelButton.this);
                if (window != null) window.dispose();
            }
        });
    }
}
