package prophecy.common;

import cytaren.util.StringUtil;
import cytaren.util.TextView;

/**
 * A text view that lines of plain text are appended to, showing the newest at the bottom.
 */
public class LogView extends TextView {
    private final StringBuilder log = new StringBuilder();

    public void logText(String text) {
        // Escaped first, so the text shows as written; line breaks then become <br>.
        log.append(TextView.nlToBrWithIndent(StringUtil.escapeHtml(text))).append("<br>");
        // The whole log is set again on every call, so each call costs more as the log grows.
        setText(log.toString());
        scrollDown();
    }
}
