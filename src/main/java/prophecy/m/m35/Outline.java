package prophecy.m.m35;

import cytaren.util.Errors;

import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
	A span of an editor's text, drawn as a box around it.
*/
public class Outline {
	private JTextComponent editor;
	private String fullText;
	private int start;
	private int end;

	public Outline(JTextComponent editor, String fullText, int start, int end) {
		this.editor = editor;
		this.fullText = fullText;
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public String getText() {
		// start and end are offsets into fullText; end is exclusive.
		return fullText.substring(start, end);
	}

	/**
		Recomputed from the editor's current layout on each call;
		only outlines within one line have a shape.
	*/
	public Shape getShape() {
		try {
			Rectangle r1 = editor.getUI().modelToView(editor, start);
			Rectangle r2 = editor.getUI().modelToView(editor, end);
			// No shape before the editor is laid out, or when the span spans two lines.
			if (r1 == null || r2 == null || r1.y != r2.y) {
				return null;
			}
			// One pixel wider on the left and two shorter than the line, e.g. x 10 to 40 at height
			// 16 gives a 31 by 14 box at x 9.
			return new Rectangle(r1.x - 1, r1.y, r2.x - r1.x + 1, r1.height - 2);
		} catch (BadLocationException e) {
			Errors.add(e);
			return null;
		}
	}
}
