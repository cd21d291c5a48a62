package cytaren.components.playground;

/**
 * Interface that declares no methods, so implementers provide nothing.
 */
public interface WindowManagement {
}
