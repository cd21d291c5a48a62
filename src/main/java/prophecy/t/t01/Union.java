/*
 * Bundles several result parts; RunnerSheet and UnionUtil walk them in order.
 */
package prophecy.t.t01;

public class Union {
  private Object[] parts;

  public Union(Object... parts) {
    this.parts = parts;
  }

  public Object[] getParts() {
    return parts;
  }
}
