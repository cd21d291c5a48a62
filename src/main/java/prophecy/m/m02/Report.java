package prophecy.m.m02;

import javax.swing.JComponent;

import cytaren.util.TextView;

/**
 * A finished report: the HTML a Typewriter wrote.
 */
public class Report {
  private final String html;

  public Report(String html) {
    this.html = html;
  }

  public String getHtml() {
    return html;
  }

  /**
   * Builds a new view on each call from the same HTML.
   */
  public JComponent asComponent() {
    TextView textView = new TextView(html);
    textView.setInset(10);
    return textView;
  }
}
