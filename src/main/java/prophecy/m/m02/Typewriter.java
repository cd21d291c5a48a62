package prophecy.m.m02;

import javax.swing.JComponent;

import cytaren.util.StringUtil;

/**
 * Writes a report as HTML: headings, lines and sentences, optionally stamped with the time
 * passed since a start. The same text is kept plain for a one-line summary.
 */
public class Typewriter {
  private final StringBuilder html = new StringBuilder();
  private final StringBuilder plain = new StringBuilder();
  private boolean timestamps;
  private long startMillis;

  /** With timestamps on, each entry starts with the seconds passed since startMillis. */
  public void setTimestamps(boolean on, long startMillis) {
    this.timestamps = on;
    this.startMillis = startMillis;
  }

  public void addHeading(String text) {
    html.append("<h3>").append(entry(text)).append("</h3>");
  }

  public void addLine(String text) {
    html.append(entry(text)).append("<br>");
  }

  public void addSentence(String text) {
    html.append("<p>").append(entry(text)).append("</p>");
  }

  /** HTML as it is; it has no part in the one-liner. */
  public void addHTML(String text) {
    html.append(text);
  }

  private String entry(String text) {
    if (timestamps) {
      // String.format uses the default locale here, so the decimal mark may be a comma. For
      // example, 1500 ms passed gives "[1.5 s]".
      text = "[" + String.format("%.1f", (System.currentTimeMillis() - startMillis) / 1000.0) + " s] " + text;
    }
    // The plain copy keeps the stamp and stays unescaped. Entries are joined by single spaces.
    plain.append(plain.length() == 0 ? "" : " ").append(text);
    // Escaped after the stamp is added, so only the HTML copy carries entities.
    return StringUtil.escapeHtml(text);
  }

  /** The text, cut to maxLen characters with "..." at the end when longer. */
  public String cut(String text, int maxLen) {
    // For example, "abcdefgh" with maxLen 5 gives "ab...". With maxLen below 3, the result is
    // "...", which is longer than maxLen.
    return text.length() <= maxLen ? text : text.substring(0, Math.max(0, maxLen - 3)) + "...";
  }

  public String getHtml() {
    return html.toString();
  }

  /** All text written so far, on one line and without markup. */
  public String getOneLiner() {
    return plain.toString();
  }

  public Report getReport() {
    return new Report(getHtml());
  }

  public JComponent asComponent() {
    return getReport().asComponent();
  }

  public boolean resultEquals(Typewriter other) {
    // Only the HTML is compared. Text added by addHTML counts here but not in the one-liner.
    return other != null && getHtml().equals(other.getHtml());
  }
}
