package cytaren.components.playground;

/**
 * Menu that creates items by text, returning a handle to each, and appends separators.
 */
public interface WMenu {
    WMenuItem addItem(String text);
    void addSeparator();
}
