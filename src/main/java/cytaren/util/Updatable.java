package cytaren.util;

/**
 * Something that brings itself up to date when told.
 */
public interface Updatable {
    /**
     * Takes no arguments and declares no checked exceptions; a failure surfaces unchecked.
     */
    void update();
}
