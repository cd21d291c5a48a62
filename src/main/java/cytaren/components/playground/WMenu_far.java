package cytaren.components.playground;

import cytaren.vats.Promise;

/**
 * Far view of WMenu; addItem returns a far item handle directly, not a promise.
 */
public interface WMenu_far {
    WMenuItem_far addItem(String text);
    Promise<Void> addSeparator();
}
