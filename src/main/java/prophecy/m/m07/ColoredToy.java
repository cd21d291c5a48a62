package prophecy.m.m07;

import java.util.List;

/**
 * A small simple thing in one of two colors (black or white).
 */
public interface ColoredToy {
    /**
     * The toy's current color, one of black or white.
     */
    Color getColor();

    List<Action> getActions();
}
