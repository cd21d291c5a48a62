/*
 * Checks FancyScreen drawing into a char array of three rows by six columns, which the test reads
 * back row by row. It covers printing at the cursor with wrapping, clipping at the bottom, and
 * scrolling when the cursor moves below the last row. Boxes and subscreens must draw only inside
 * their own area.
 */
package jazz.retroui;

import static org.junit.Assert.*;

import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.Test;

public class FancyScreenTest {
    /**
     * Indexed [row][column].
     */
    private final char[][] chars = new char[3][6];
    private final FancyScreen screen = new FancyScreen(chars, new JPanel(), 0, 0, 6, 3);

    private String row(int y) {
        return new String(chars[y]);
    }

    @Test
    public void printsAtTheCursorWrapsAndScrolls() {
        screen.clear();
        assertNull(screen.getCursor());
        screen.setCursor(new Cursor(2, 0));
        // Starting at column 2, "abcd" fills row 0 and "efg" wraps onto row 1.
        screen.print(screen.getCursor().getX(), screen.getCursor().getY(), "abcdefg");
        assertEquals("  abcd", row(0));
        assertEquals("efg   ", row(1));
        screen.print(0, 2, "0123456789"); // what falls below the bottom is cut off
        assertEquals("012345", row(2));
        // a cursor below the last row rolls the screen up
        screen.setCursor(new Cursor(0, 4));
        // Moving the cursor to y = 4 on a three-row screen scrolls up by two. The old bottom row
        // becomes row 0 and the cursor ends on row 2.
        assertEquals("012345", row(0));
        assertEquals("      ", row(1));
        assertEquals(2, screen.getCursor().getY());
    }

    @Test
    public void boxesDrawIntoTheirInnerScreenOnly() {
        screen.clear();
        // A 4-by-3 rectangle centred on the 6-by-3 screen starts at column 1, as the last assert
        // shows, so its border leaves an inside of two columns by one row.
        Box box = new Box(screen, screen.centeredRect(4, 3));
        box.drawBorder();
        // Only "xy" fits the two-column interior, and the z is cut off.
        box.innerScreen().print(0, 0, "xyz");
        assertEquals(" \u250c\u2500\u2500\u2510 ", row(0));
        assertEquals(" \u2502xy\u2502 ", row(1));
        assertEquals(" \u2514\u2500\u2500\u2518 ", row(2));
        // a subscreen is cut to the screen it comes from
        FancyScreen sub = box.innerScreen().subscreen(0, 5, 2, 1);
        // The subscreen lies outside the box's interior, so neither this print nor the clear
        // changes row 1.
        sub.print(0, 0, "!!");
        sub.clear();
        assertEquals(" \u2502xy\u2502 ", row(1));
        assertEquals(new Rectangle(1, 0, 4, 3), screen.centeredRect(4, 3));
    }
}
