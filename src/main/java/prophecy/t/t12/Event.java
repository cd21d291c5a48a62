package prophecy.t.t12;

/**
 * Something that happened, passed on through an EventCatcher. Subclasses say what.
 */
public class Event {
}
