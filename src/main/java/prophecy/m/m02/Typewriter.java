package prophecy.m.m02;

import javax.swing.JComponent;

import cytaren.util.StringUtil;

/**
 * Writes a report as HTML: headings, lines and sentences.
 */
public class Typewriter {
  private final StringBuilder html = new StringBuilder();

  public void addHeading(String text) {
    html.append("<h3>").append(StringUtil.escapeHtml(text)).append("</h3>");
  }

  public void addLine(String text) {
    html.append(StringUtil.escapeHtml(text)).append("<br>");
  }

  public void addSentence(String text) {
    html.append("<p>").append(StringUtil.escapeHtml(text)).append("</p>");
  }

  /** The text, cut to maxLen characters with "..." at the end when longer. */
  public String cut(String text, int maxLen) {
    return text.length() <= maxLen ? text : text.substring(0, Math.max(0, maxLen - 3)) + "...";
  }

  public String getHtml() {
    return html.toString();
  }

  public Report getReport() {
    return new Report(getHtml());
  }

  public JComponent asComponent() {
    return getReport().asComponent();
  }

  public boolean resultEquals(Typewriter other) {
    return other != null && getHtml().equals(other.getHtml());
  }
}
