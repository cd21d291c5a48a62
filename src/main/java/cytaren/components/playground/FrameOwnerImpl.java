/*
 * Empty owner object that components pass when asking for a new frame.
 */
package cytaren.components.playground;

public class FrameOwnerImpl implements FrameOwner {
}
