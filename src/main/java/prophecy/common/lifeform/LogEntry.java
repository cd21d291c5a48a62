package prophecy.common.lifeform;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One line of a lifeform's log, with the time it was written.
 */
public class LogEntry {
    /**
     * Taken when the entry is made, not when it is shown.
     */
    private final Date date = new Date();
    private final String text;

    public LogEntry(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }

    public String getDateAndText() {
        // A new SimpleDateFormat each call, as that class isn't thread-safe; it uses the default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) + " " + text;
    }

    public String toString() {
        return getDateAndText();
    }
}
