package prophecy.m.m31;

import jazz.retroui.Cursor;
import jazz.retroui.FancyScreen;

public class RollingScreen
{
    private FancyScreen screen;

    public RollingScreen(FancyScreen screen)
    {
        this.screen = screen;
    }

    /**
     * Prints the string at cursor position.
     * Does not wrap to newline if too long; the rest is cut off.
     * Does not go to new line unless string has a newline char in it.
     *
     * @param s the string to print
     */
    public void print(String s)
    {
        int i = s.indexOf('\n');
        if (i >= 0)
        {
            // Text up to the newline ends the line and the rest goes on the next one, recursively
            // for further newlines.
            println(s.substring(0, i));
            print(s.substring(i + 1));
            return;
        }

        Cursor cursor = getCursor();
        // Cuts to the space left in the row; for example, width 80 with cursor at 75 keeps 5
        // chars.
        s = s.substring(0, Math.min(screen.getWidth() - cursor.getX(), s.length()));
        screen.print(cursor.getX(), cursor.getY(), s);
        screen.setCursor(new Cursor(cursor.getX() + s.length(), cursor.getY()));
    }

    public void println(String s)
    {
        Cursor cursor = getCursor();
        // Unlike print, this does not split on newlines or trim to the width.
        screen.print(cursor.getX(), cursor.getY(), s);
        screen.setCursor(new Cursor(0, cursor.getY() + 1));
    }

    private Cursor getCursor()
    {
        Cursor cursor = screen.getCursor();
        // A missing cursor starts at the top left.
        if (cursor == null)
            screen.setCursor(cursor = new Cursor(0, 0));
        return cursor;
    }
}
