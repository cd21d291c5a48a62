/*
 * A read-only, monospaced editor pane that draws rectangles around registered Outline spans.
 * Moving the mouse sets the highlighted outline and pressing it sets the selected one. Each real
 * change repaints the pane and fires changeTrigger. An outline whose start and end fall on
 * different lines has no shape, so it is neither drawn nor hit by the mouse.
 */
package prophecy.m.m15;

import cytaren.util.Errors;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;

import prophecy.common.Trigger;

public class SourcePane extends JEditorPane {

    private List<Outline> outlines = new ArrayList<Outline>();
    /**
     * The outline under the mouse; it is cleared when the mouse leaves the pane.
     */
    private Outline highlightedOutline;
    /**
     * Set by the last mouse press, or null if that press hit no outline.
     */
    private Outline selectedOutline;
    private Trigger changeTrigger = new Trigger();

    /**
     * An inner class, so getShape can use this pane's UI; start and end are offsets into the
     * pane's document.
     */
    public class Outline {

        private String sourceText;
        int start;
        int end;

        public Outline(String sourceText, int start, int end) {
            this.sourceText = sourceText;
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public Shape getShape() {
            try {
                Rectangle r1 = getUI().modelToView(SourcePane.this, getStart());
                Rectangle r2 = getUI().modelToView(SourcePane.this, getEnd());
                // Only outlines that fit on a single line get a shape
                if (r1.y != r2.y) {
                    return null;
                }
                // Spans from the start caret to the end caret, widened by 1 and trimmed by 2 in
                // height. With r1.x=10 and r2.x=50 it gives x=9 and width 41.
                return new Rectangle(r1.x - 1, r1.y, r2.x - r1.x + 1, r1.height - 2);
            }
            catch (BadLocationException e) {
                Errors.add(e);
                return null;
            }
        }

        public String getText() {
            return sourceText.substring(start, end);
        }
    }

    public SourcePane() {
        setFont(new Font("Courier New", Font.PLAIN, 12));

        setEditable(false);
        addMouseMotionListener(new MouseMotionListener() {
            public void mouseDragged(MouseEvent e) {}
            public void mouseMoved(MouseEvent e) {
                mouseMove(e.getPoint());
            }});

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                mouseMove(e.getPoint());
            }
            @Override
            public void mouseExited(MouseEvent e) {
                setHighlightedOutline(null);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // A press on empty space finds no outline, so it clears the selection.
                setSelectedOutline(findOutlineAt(e.getPoint()));
            }
        });

    }

    private void mouseMove(Point point) {
        Outline outline = findOutlineAt(point);
        setHighlightedOutline(outline);
    }

    /**
     * Scans in insertion order and returns the first hit, recomputing every shape on each call.
     */
    private Outline findOutlineAt(Point point) {
        for (Outline outline : outlines) {
            Shape shape = outline.getShape();
            if (shape != null && shape.contains(point)) {
                return outline;
            }
        }
        return null;
    }

    public void addOutline(Outline outline) {
        outlines.add(outline);
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        // Paints the text first so the outlines are drawn on top of it.
        super.paint(g);
        for (Outline outline : outlines) {
            paintOutline(g, outline);
        }
    }

    private void paintOutline(Graphics g, Outline outline) {
        Graphics2D g2 = (Graphics2D) g;

        Shape shape = outline.getShape();
        if (shape != null) {

            if (outline == selectedOutline) {
                g.setColor(Color.white);
                // The XOR fill inverts the pixels inside the rectangle; setPaintMode restores
                // normal drawing for the border.
                g.setXORMode(Color.black);
                g2.fill(shape);
                g.setPaintMode();
            }

            g.setColor(
                (outline == highlightedOutline)
                    ? Color.blue
                    : Color.LIGHT_GRAY);
            g2.draw(shape);
        }
    }

    public void setHighlightedOutline(Outline outline) {
        // The identity check skips the repaint and trigger while the mouse stays on the same
        // outline.
        if (outline != highlightedOutline) {
            highlightedOutline = outline;
            zing();
        }
    }

    // Repaints and notifies change listeners
    private void zing() {
        repaint();
        changeTrigger.trigger();
    }

    public void setSelectedOutline(Outline outline) {
        if (outline != selectedOutline) {
            selectedOutline = outline;
            zing();
        }
    }

    public Trigger getChangeTrigger() {
        return changeTrigger;
    }

    public List<Outline> getOutlines() {
        // Returns the internal list itself; adding to it directly skips the repaint that
        // addOutline does.
        return outlines;
    }

    public Outline getHighlightedOutline() {
        return highlightedOutline;
    }

    public Outline getSelectedOutline() {
        return selectedOutline;
    }
}
