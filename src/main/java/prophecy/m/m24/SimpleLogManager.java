/*
 * Keeps the log in memory as a list of paragraphs in the order added; it is lost when the process
 * ends.
 */
package prophecy.m.m24;

import java.util.ArrayList;
import java.util.List;

public class SimpleLogManager implements LogManager {

  private List<String> paragraphs = new ArrayList<String>();

  // -----------------------------------------------------------------------------------------------------------------------

  public void addParagraph(String text) {
    paragraphs.add(text);
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public List<String> getParagraphs() {
    // Returns the live list rather than a copy, so callers see later additions and can change the
    // stored log.
    return paragraphs;
  }

  // -----------------------------------------------------------------------------------------------------------------------

}
