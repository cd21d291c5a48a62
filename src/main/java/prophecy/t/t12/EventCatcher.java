package prophecy.t.t12;

import cytaren.util.Attachments;
import cytaren.util.Bus;

/**
 * Catches the events an object releases and passes them on, at once and on the same thread, to
 * its receivers. Each object has its own catcher, attached to it.
 */
public class EventCatcher extends Bus<Event> {
  /**
   * Synchronized so that two threads asking for the same owner's catcher at once share one catcher
   * instead of each attaching its own.
   */
  public static synchronized EventCatcher get(Object owner) {
    EventCatcher catcher = Attachments.get(owner, EventCatcher.class);
    if (catcher == null)
      Attachments.set(owner, catcher = new EventCatcher(), EventCatcher.class);
    return catcher;
  }

  /**
   * Creates the source's catcher if it has none yet.
   */
  public static void receive(Object source, Event event) {
    get(source).receive(event);
  }
}
