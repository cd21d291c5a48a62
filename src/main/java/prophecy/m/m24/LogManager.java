/*
 * Contract for a log store: append one paragraph, or read back all paragraphs.
 */
package prophecy.m.m24;

import java.util.List;

public interface LogManager {

  void addParagraph(
    String paragraph);

  List<String> getParagraphs();
}
