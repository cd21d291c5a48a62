package jazz.retroui;

import java.awt.Rectangle;

/** A framed rectangle on a screen, with an optional title in the top edge. */
public class Box {
    private final FancyScreen screen;
    private final Rectangle r;
    private final FancyScreen inner;

    public Box(FancyScreen screen, Rectangle r) {
        this.screen = screen;
        this.r = r;
        // One cell in from each edge, cut to the screen: a 10x5 box at 0,0 has an 8x3 inner screen
        // at 1,1.
        inner = screen.subscreen(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
    }

    public void drawBorder() {
        // A width under 2 gives an empty middle, and only the corners are drawn.
        String middle = repeat('\u2500', r.width - 2);
        screen.print(r.x, r.y, "\u250c" + middle + "\u2510");
        for (int y = r.y + 1; y < r.y + r.height - 1; y++) {
            screen.print(r.x, y, "\u2502");
            screen.print(r.x + r.width - 1, y, "\u2502");
        }
        screen.print(r.x, r.y + r.height - 1, "\u2514" + middle + "\u2518");
    }

    /** The title stands in the top edge, two characters from the left corner, cut to the box. */
    public void drawTitle(String title) {
        String s = " " + title + " ";
        // At most width - 4 characters: with width 10, " title " is cut to 6, so each corner and
        // one edge cell beside it stay.
        screen.print(r.x + 2, r.y, s.substring(0, Math.max(0, Math.min(s.length(), r.width - 4))));
    }

    /** The area inside the border. */
    public FancyScreen innerScreen() {
        return inner;
    }

    private static String repeat(char c, int n) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < n; i++)
            buf.append(c);
        return buf.toString();
    }
}
