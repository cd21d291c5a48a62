/*
 * Keeps the word boxes of one editor pane, draws them through the pane's paint hook, and tracks
 * which box the mouse is over. A mouse move looks up the box under the pointer, and leaving the
 * pane clears it. Each real change of the highlighted box repaints the editor and fires the change
 * trigger.
 */
package prophecy.m.m35;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.Trigger;

/**
	The outlines of an editor, drawn through its paint hook;
	the one under the mouse is highlighted.
*/
public class Outlines {
	private XEditorPane editor;
	private List<Outline> outlines = new ArrayList<Outline>();
	private Outline highlightedOutline;
	private Trigger changeTrigger = new Trigger();

	public Outlines(XEditorPane editor, PaintHook paintHook) {
		this.editor = editor;
		paintHook.addPainter(new PaintHook.Painter() {
			public void paint(Graphics g) {
				for (Outline outline : outlines) {
					paintOutline(g, outline);
				}
			}});
		MouseAdapter mouseListener = new MouseAdapter() {
			public void mouseMoved(MouseEvent e) {
				setHighlightedOutline(findOutlineAt(e.getPoint()));
			}

			public void mouseExited(MouseEvent e) {
				setHighlightedOutline(null);
			}};
		// Both registrations are needed: mouseExited reaches only a MouseListener, and mouseMoved
		// only a MouseMotionListener.
		editor.addMouseListener(mouseListener);
		editor.addMouseMotionListener(mouseListener);
	}

	public void addOutline(Outline outline) {
		outlines.add(outline);
		editor.repaint();
	}

	public List<Outline> getOutlines() {
		return outlines;
	}

	private Outline findOutlineAt(Point point) {
		for (Outline outline : outlines) {
			// Shapes come from the current layout on each call, and the first box in list order
			// that contains the point wins. A box spanning two lines has no shape and can't be
			// hit.
			Shape shape = outline.getShape();
			if (shape != null && shape.contains(point)) {
				return outline;
			}
		}
		return null;
	}

	private void paintOutline(Graphics g, Outline outline) {
		Shape shape = outline.getShape();
		if (shape != null) {
			g.setColor(outline == highlightedOutline ? Color.blue : Color.LIGHT_GRAY);
			((Graphics2D) g).draw(shape);
		}
	}

	/**
		Tells the listeners only on a real change.
	*/
	public void setHighlightedOutline(Outline outline) {
		if (outline != highlightedOutline) {
			highlightedOutline = outline;
			editor.repaint();
			changeTrigger.trigger();
		}
	}

	public Outline getHighlightedOutline() {
		return highlightedOutline;
	}

	public Trigger getChangeTrigger() {
		return changeTrigger;
	}
}
