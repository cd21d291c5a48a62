package prophecy.m.m35;

import java.awt.Graphics;

import javax.swing.JEditorPane;

public class XEditorPane extends JEditorPane {
	private PaintHook paintHook = new PaintHook();

	/**
		Lets the paint hook draw on top of the editor pane.
	*/
	public void paint(Graphics g) {
		super.paint(g);
		paintHook.paint(g);
	}

	public PaintHook getPaintHook() {
		return paintHook;
	}

	/**
		Returns the text with carriage returns removed.
	*/
	public String getText() {
		// Callers see line breaks as bare newlines, for example "a\r\nb" comes back as "a\nb".
		return super.getText().replace("\r", "");
	}

}
