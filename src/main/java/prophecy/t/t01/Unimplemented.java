/*
 * Obstacle whose description is prefixed with "Unimplemented: ".
 */
package prophecy.t.t01;

import prophecy.t.t02.Obstacle;

public class Unimplemented extends Obstacle {
  public Unimplemented(String description) {
    super("Unimplemented: " + description);
  }
}
