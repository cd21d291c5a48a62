/*
 * Logger that appends each message as a LogEntry to a list; a list passed in is shared, which is
 * how Lifeform.getLog sees the entries.
 */
package prophecy.common.lifeform;

import cytaren.util.AbstractLogger;

import java.util.ArrayList;
import java.util.List;

public class MemoryLogger extends AbstractLogger {
	private List<LogEntry> log;
	
	public MemoryLogger() {
		this.log = new ArrayList();
	}
	public MemoryLogger(List<LogEntry> log) {
		this.log = log;
	}

	@Override
	public void log(String message) {
		log.add(new LogEntry(message));
	}

	public List<LogEntry> getLog() {
		return log;
	}
}
