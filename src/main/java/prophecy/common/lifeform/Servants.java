/*
 * On its first idle call it releases one Introducer and one Cleaner and then retires; the done
 * flag turns later idle calls into no-ops.
 */
package prophecy.common.lifeform;

public class Servants extends Lifeform {
  private boolean done;

  public void idleImpl() {
    if (!done) {
      done = true;
      setStatus("done");
      release(new Introducer());
      release(new Cleaner());
      retire();
    }
  }
}
