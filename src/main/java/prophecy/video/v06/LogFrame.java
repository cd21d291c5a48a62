/*
 * Shows an HTML text view in a 500×500 frame, where each logged entry is appended with newlines
 * turned into breaks and a trailing break.
 */
package prophecy.video.v06;

import cytaren.util.Displayable;
import cytaren.util.ObjectUtil;
import cytaren.util.StringDisplay;
import cytaren.util.TextView;

import javax.swing.JFrame;

/**
 * A standard log frame for logging additional info.
 * It displays HTML.
 * 
 */
public class LogFrame extends JFrame {
  private TextView textView = new TextView();
  
  public LogFrame(String title) {
    super(title);
    setSize(500, 500);
    getContentPane().add(textView);
  }

  public void logText(Object o) {
    logText(ObjectUtil.toNiceString(o));
  }
  
  public void logText(String s) {
    // Rewrites the whole text each time: the old content, plus the converted entry, plus a line
    // break.
    textView.setText(textView.getText() + TextView.nlToBrWithIndent(s) + "<br>");
  }
  
  /**
   * Renders the displayable into a StringDisplay first, then logs the resulting string.
   */
  public void logDisplayable(Displayable displayable) {
    StringDisplay display = new StringDisplay();
    displayable.display(display);
    logText(display.toString());
  }
}
