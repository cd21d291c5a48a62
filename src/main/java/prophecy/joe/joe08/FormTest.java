/*
 * Builds a 100 by 100 Form with a spacer followed by a label row, lays it out, and checks that the
 * label starts at x = 0.
 */
package prophecy.joe.joe08;

import javax.swing.JComponent;
import javax.swing.JLabel;

import junit.framework.TestCase;

import prophecy.common.gui.Form;

public class FormTest extends TestCase {
    public void testSpacerBug() {
        Form f = new Form();
        f.setSize(100, 100);
        f.addSpacer();
        JComponent c = new JLabel("bla");
        f.addRow(c);
        f.doLayout();
        assertEquals(0, c.getLocation().x);
    }
}
