/*
 * Exposes an object's current replacement and the sender that announces replacements.
 */
package prophecy.omnivore.o.o02;

import cytaren.util.Sender;

public interface Replaceable {
  public Object getReplacement();

  public Sender<ReplacementEvent> getReplacementEventSender();
}
