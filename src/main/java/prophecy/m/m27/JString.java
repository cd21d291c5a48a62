/*
 * A label that turns yellow on mouse-over.
 */
package prophecy.m.m27;

import javax.swing.JLabel;

public class JString extends JLabel {
	public JString (String string) {
		super(string);
		new CERollOver().installOn(this);
	}
}
