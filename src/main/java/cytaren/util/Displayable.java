package cytaren.util;

/**
 * Something that can write itself to a Display.
 */
public interface Displayable {
    /**
     * Called by Display.put with the display doing the writing.
     */
    void display(Display display);
}
