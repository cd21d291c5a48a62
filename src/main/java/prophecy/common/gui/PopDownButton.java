/*
 * Compact icon button that, on each click, builds a fresh popup menu through the subclass's
 * fillMenu and shows it just below itself.
 */
package prophecy.common.gui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

import prophecy.common.Prophecy;

public abstract class PopDownButton extends JButton {

    public PopDownButton() {
        super(Prophecy.downIcon());
        setMargin(new Insets(0,1,0,1));
        setFocusable(false);

        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JPopupMenu menu = new JPopupMenu();
                fillMenu(menu);
                // The y offset is the button height, so the menu opens directly underneath.
                menu.show(PopDownButton.this, 0, getHeight());
            }
        });
    }

    protected abstract void fillMenu(JPopupMenu menu);
}
