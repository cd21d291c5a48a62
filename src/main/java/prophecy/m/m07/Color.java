package prophecy.m.m07;

/**
 * A simple color, checking only black and white.
 */
public enum Color {
    /**
     * Exactly two values, matching the two faces a ColoredToy can show.
     */
    black,
    white
}
