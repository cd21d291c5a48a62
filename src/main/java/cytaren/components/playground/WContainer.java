/*
 * Container widget whose add takes the child widget as a far reference.
 */
package cytaren.components.playground;

public interface WContainer extends WComponent {
    void add(WComponent_far component);
}
