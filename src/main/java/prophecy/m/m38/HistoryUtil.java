/*
 * Stores a History on a context object as an attachment: startRecording adds one, record appends
 * events only while one exists, and forgetHistory removes it.
 */
package prophecy.m.m38;

import cytaren.util.Attachments;

/** For recording history of an object */ 
public class HistoryUtil {
public static History getHistory(Object context) {
	return Attachments.get(context, History.class);
}
public static void startRecording(Object context) {
	// Repeated calls keep the existing events.
	if (getHistory(context) == null) {
		Attachments.add(context, new History());
	}
}
public static void record(Object context, Object event) {
	History h = getHistory(context);
	if (h != null) h.addEvent(event);
}
public static void forgetHistory(Object context) {
	Attachments.remove(context, History.class);
}
}
