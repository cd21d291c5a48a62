/*
 * Far-side marker for widgets; as a FarReference it can be turned back into a near object.
 */
package cytaren.components.playground;

import cytaren.vats.FarReference;

public interface WComponent_far extends FarReference {
}
