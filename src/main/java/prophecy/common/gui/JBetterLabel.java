package prophecy.common.gui;

import javax.swing.JLabel;

/**
 * A label that shows its text as it is (text that looks like HTML is not rendered), with the whole
 * text as tooltip.
 */
public class JBetterLabel extends JLabel {
    public JBetterLabel(String text) {
        putClientProperty("html.disable", Boolean.TRUE);
        setText(text);
        setToolTipText(text);
    }
}
