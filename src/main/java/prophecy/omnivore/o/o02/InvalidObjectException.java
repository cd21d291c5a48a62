/*
 * Unchecked exception carrying the ReplaceableObject whose check found it invalidated.
 */
package prophecy.omnivore.o.o02;

public class InvalidObjectException extends RuntimeException {
  private ReplaceableObject object;

  public InvalidObjectException(ReplaceableObject object) {
    this.object = object;
  }

  public ReplaceableObject getObject() {
    return object;
  }
}
