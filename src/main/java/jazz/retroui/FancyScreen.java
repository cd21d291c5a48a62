package jazz.retroui;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * A rectangle of a character screen, to print into. Subscreens and copies share the characters of
 * the screen they come from; each has its own cursor. Text that runs past the right edge goes on
 * in the next row; what falls below the bottom is cut off. Setting the cursor below the bottom row
 * rolls the rectangle up so the cursor stays on the last row.
 */
public class FancyScreen {
    private final char[][] chars; // [row][col] of the whole screen; the lock for all its screens
    private final Component view; // repainted on change
    private final int x0, y0, w, h;
    private Cursor cursor;

    FancyScreen(char[][] chars, Component view, int x0, int y0, int w, int h) {
        this.chars = chars;
        this.view = view;
        this.x0 = x0;
        this.y0 = y0;
        // subscreen can produce a negative size; it is clamped to 0, and print and clear then do
        // nothing.
        this.w = Math.max(0, w);
        this.h = Math.max(0, h);
    }

    /** The same rectangle of the same screen. */
    public FancyScreen(FancyScreen screen) {
        this(screen.chars, screen.view, screen.x0, screen.y0, screen.w, screen.h);
    }

    public int cols() {
        return w;
    }

    public int getWidth() {
        return w;
    }

    public void print(int x, int y, String s) {
        synchronized (chars) {
            for (int i = 0; i < s.length(); i++, x++) {
                // With w = 5, print(3, 0, "abcd") puts a and b at columns 3 and 4 of row 0, and c
                // and d at columns 0 and 1 of row 1.
                if (x >= w) {
                    x = 0;
                    y++;
                }
                if (y >= h) break;
                if (x >= 0 && y >= 0)
                    chars[y0 + y][x0 + x] = s.charAt(i);
            }
        }
        // Called outside the lock; repaint only schedules a paint.
        view.repaint();
    }

    public void clear() {
        synchronized (chars) {
            for (int y = 0; y < h; y++)
                clearRow(y);
        }
        view.repaint();
    }

    private void clearRow(int y) {
        // Callers hold the chars lock.
        for (int x = 0; x < w; x++)
            chars[y0 + y][x0 + x] = ' ';
    }

    /** The part of this screen at x, y of size w x h, cut to this screen. */
    public FancyScreen subscreen(int x, int y, int w, int h) {
        // If the rectangles don't overlap, the intersection has a negative size, which the
        // constructor clamps.
        Rectangle r = new Rectangle(x, y, w, h).intersection(new Rectangle(0, 0, this.w, this.h));
        return new FancyScreen(chars, view, x0 + r.x, y0 + r.y, r.width, r.height);
    }

    public Rectangle centeredRect(int w, int h) {
        // Negative when the rectangle is larger than this screen.
        return new Rectangle((this.w - w) / 2, (this.h - h) / 2, w, h);
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        // cursor must not be null. With h = 10 and y = 12, three rows scroll away and the cursor
        // moves to row 9; x is not checked.
        int below = cursor.getY() - (h - 1);
        if (below > 0) {
            scrollUp(below);
            cursor = new Cursor(cursor.getX(), h - 1);
        }
        this.cursor = cursor;
        view.repaint();
    }

    private void scrollUp(int n) {
        synchronized (chars) {
            for (int y = 0; y < h; y++) {
                // Copies only this rectangle's columns; the last n rows are blanked.
                if (y + n < h)
                    System.arraycopy(chars[y0 + y + n], x0, chars[y0 + y], x0, w);
                else
                    clearRow(y);
            }
        }
    }
}
