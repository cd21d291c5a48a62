/*
 * Far view of WMenuBar, itself a FarReference, whose addMenu returns a far menu handle.
 */
package cytaren.components.playground;

import cytaren.vats.FarReference;

public interface WMenuBar_far extends FarReference {
    WMenu_far addMenu(String text);
}
