/*
 * Opens a Swing window that draws a character grid, which a FancyScreen covering the whole grid
 * writes into. The frame and its screen share one char array. Printing changes the array and
 * repaints the view, and painting reads the array under its lock. The preferred size comes from a
 * monospaced font, so pack fits the window to the grid.
 */
package jazz.retroui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JFrame;

/** A window showing a text screen of cols x rows characters, light grey on black. */
public class RetroUIFrame extends JFrame {
    private final char[][] chars;
    private final FancyScreen screen;

    public RetroUIFrame(String title, int cols, int rows) {
        super(title);
        chars = new char[rows][cols];
        ScreenView view = new ScreenView();
        screen = new FancyScreen(chars, view, 0, 0, cols, rows);
        // New chars are zero, so the grid is filled with spaces, which painting skips.
        screen.clear();
        getContentPane().add(view);
        pack();
    }

    /** The whole screen. Its cursor, when set, is shown. */
    public FancyScreen getScreen() {
        return screen;
    }

    private class ScreenView extends JComponent {
        ScreenView() {
            setFont(new Font(Font.MONOSPACED, Font.PLAIN, 16));
            setOpaque(true);
        }

        public Dimension getPreferredSize() {
            FontMetrics fm = getFontMetrics(getFont());
            // Each cell is as wide as 'M' and as tall as a line.
            return new Dimension(chars[0].length * fm.charWidth('M'), chars.length * fm.getHeight());
        }

        protected void paintComponent(Graphics g) {
            g.setColor(Color.BLACK);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setFont(getFont());
            FontMetrics fm = g.getFontMetrics();
            int cw = fm.charWidth('M'), ch = fm.getHeight();
            g.setColor(Color.LIGHT_GRAY);
            // FancyScreen writes under this lock, so a print or scroll is never drawn half done.
            synchronized (chars) {
                for (int y = 0; y < chars.length; y++)
                    for (int x = 0; x < chars[y].length; x++)
                        if (chars[y][x] != ' ')
                            g.drawString(String.valueOf(chars[y][x]), x * cw, y * ch + fm.getAscent());
            }
            Cursor cursor = screen.getCursor();
            if (cursor != null)
                g.fillRect(cursor.getX() * cw, cursor.getY() * ch + ch - 3, cw, 2);
        }
    }
}
