/*
 * Far reference to a frame owner, whose connection check controls frame disposal.
 */
package cytaren.components.playground;

import cytaren.vats.FarReference;

public interface FrameOwner_far extends FarReference {
}
