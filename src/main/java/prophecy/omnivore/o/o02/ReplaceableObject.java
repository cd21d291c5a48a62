/*
 * Base object that can be replaced or invalidated. setReplacement stores the new object and
 * broadcasts a ReplacementEvent on the bus. check lets subclass methods throw once invalidate has
 * been called.
 */
package prophecy.omnivore.o.o02;

import cytaren.util.Bus;
import cytaren.util.Sender;

public class ReplaceableObject implements Replaceable {
  private Object replacement;
  private Bus<ReplacementEvent> replacementEventBus = new Bus<ReplacementEvent>();
  private boolean invalid;

  public void setReplacement(Object replacement) {
    this.replacement = replacement;
    replacementEventBus.receive(new ReplacementEvent(this, replacement));
  }

  public Object getReplacement() { return replacement; }

  public Sender<ReplacementEvent> getReplacementEventSender() { return replacementEventBus; }

  public void check() {
    if (invalid) { throw new InvalidObjectException(this); }
  }

  public void invalidate() { this.invalid = true; }

  public boolean isInvalid() { return invalid; }
}
