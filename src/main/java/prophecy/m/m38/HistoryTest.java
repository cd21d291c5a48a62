/*
 * Tests that HistoryUtil records events only after startRecording has attached a History to the
 * context, and that History gives later events larger sequence numbers.
 */
package prophecy.m.m38;

import cytaren.util.Lizt;
import cytaren.util.XTestCase;

import prophecy.common.SequenceNumber;

/** Test history recording */ 
public class HistoryTest extends XTestCase {
	public void test() {
		Object context = new Object();
		Object event = new Object();
		assertNull(HistoryUtil.getHistory(context));
		HistoryUtil.record(context, event);
		// Recording before startRecording is dropped and creates no history.
		assertNull(HistoryUtil.getHistory(context));
		HistoryUtil.startRecording(context);
		// A freshly started history is empty.
		assertEquals("events", 0, HistoryUtil.getHistory(context).getEvents().size());
		HistoryUtil.record(context, event);
		Lizt<Object> events = HistoryUtil.getHistory(context).getEvents();
		assertEquals("events", 1, events.size());
		assertEquals(event, events.get(0));
		HistoryUtil.forgetHistory(context);
		assertNull(HistoryUtil.getHistory(context));
	}
	
	public void testSequenceNumber() {
		History h = new History();
		Object event1 = new Object();
		Object event2 = new Object();
		h.addEvent(event1);
		h.addEvent(event2);
		SequenceNumber s1 = SequenceNumber.get(event1);
		SequenceNumber s2 = SequenceNumber.get(event2);
		// Events added in order get strictly increasing sequence numbers.
		assertTrue(s1.getNumber() < s2.getNumber());
	}
}
