/*
 * Far view of WContainer, where add returns a Promise<Void> instead of void.
 */
package cytaren.components.playground;

import cytaren.vats.Promise;

public interface WContainer_far extends WComponent_far {
    Promise<Void> add(WComponent_far component);
}
