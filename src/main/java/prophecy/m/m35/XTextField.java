package prophecy.m.m35;

import java.awt.Graphics;

import javax.swing.JTextField;

public class XTextField extends JTextField {
	private PaintHook paintHook = new PaintHook();

	/**
		Lets the paint hook draw on top of the text field.
	*/
	public void paint(Graphics g) {
		// The order matters: painting the hook first would let the field paint over it.
		super.paint(g);
		paintHook.paint(g);
	}

	public PaintHook getPaintHook() {
		return paintHook;
	}

}
