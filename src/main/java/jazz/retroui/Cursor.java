package jazz.retroui;

/** A cursor position on a screen, in characters. */
public class Cursor {
    /**
     * Immutable: setCursor replaces the cursor. Coordinates are relative to the screen it is set
     * on.
     */
    private final int x, y;

    public Cursor(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
