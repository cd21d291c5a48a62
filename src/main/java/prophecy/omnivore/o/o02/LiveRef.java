/*
 * Holds a reference typed as O that follows replacements: while the held object is Replaceable,
 * the ref listens on its sender and moves to each announced replacement, continuing through
 * further Replaceable objects, or becomes null when a replacement is not an instance of
 * objectClass.
 */
package prophecy.omnivore.o.o02;

import cytaren.util.Port;

public class LiveRef<O> {
  private Class<O> objectClass;
  private O object;

  private Port<ReplacementEvent> eventReceiver = new Port<ReplacementEvent>() {
    public void receive(ReplacementEvent event) {
      LiveRef.this.handle(event);
    }
  };

  public LiveRef(Class<O> objectClass, O object) {
    this.objectClass = objectClass;
    setObject(object);
  }

  /**
   * The ref unsubscribes from the old object before switching, so events from an abandoned
   * original are not handled. An object that is already replaced is followed at once instead of
   * being subscribed to.
   */
  private void setObject(O object) {
    if (object == this.object) { return; }
    if (this.object instanceof Replaceable) {
      Replaceable replaceable = (Replaceable) this.object;
      replaceable.getReplacementEventSender().removeReceiver(eventReceiver);
    }
    this.object = object;
    if (object instanceof Replaceable) {
      Replaceable replaceable = (Replaceable) object;
      if (replaceable.getReplacement() != null) {
        setArbitraryObject(replaceable.getReplacement());
      }
      else {
        replaceable.getReplacementEventSender().addReceiver(eventReceiver);
      }
    }
  }

  private void handle(ReplacementEvent event) {
    if (event.getOriginal() == object) {
      Object o = event.getReplacement();
      setArbitraryObject(o);
    }
  }

  private void setArbitraryObject(Object o) {
    if (objectClass.isInstance(o)) {
      setObject(objectClass.cast(o));
    }
    else {
      setObject(null);
    }
  }

  public O get() { return object; }

  public boolean isValid() { return object != null; }
}
