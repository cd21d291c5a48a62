package prophecy.common;

/**
 * Marker for objects whose field values cannot be modified
 */
public interface Immutable {
}
