package cytaren.components.playground;

/** The owner of a Frame. The created frame is closed when owner's connection to its vat is lost.
 */
public interface FrameOwner {
}
