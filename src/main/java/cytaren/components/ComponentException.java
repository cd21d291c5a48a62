/*
 * Checked exception thrown when a component script cannot be carried out.
 */
package cytaren.components;

public class ComponentException extends Exception {
  public ComponentException(String message) {
    super(message);
  }
}
