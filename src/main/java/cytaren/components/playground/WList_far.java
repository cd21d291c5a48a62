/*
 * Far view of WList, where setItems returns a Promise<Void> instead of void.
 */
package cytaren.components.playground;

import cytaren.vats.Promise;

import java.util.List;

public interface WList_far extends WComponent_far {
    Promise<Void> setItems(List<String> items);
}
