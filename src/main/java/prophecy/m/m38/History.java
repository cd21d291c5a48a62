package prophecy.m.m38;

import cytaren.util.Lizt;

import prophecy.common.SequenceNumber;
import prophecy.t.t08.Bag;

/** A history. Record of the session. Contains a list of events */ 
public class History {
	private Bag<Object> events = new Bag<Object>();
	/**
	 * Callers get a snapshot, so later events do not show up in a list already returned.
	 */
	public Lizt<Object> getEvents() {
		return events.getSnapshot();
	}
	/**
	 * The sequence number is assigned before the event is stored, so later events get higher
	 * numbers.
	 */
	public void addEvent(Object event) {
		SequenceNumber.assign(event);
		events.add(event);
	}
}
