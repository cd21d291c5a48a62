package cytaren.components.playground;

/**
 * Menu bar that creates menus by text and returns a WMenu handle for each.
 */
public interface WMenuBar {
    WMenu addMenu(String text);
}
