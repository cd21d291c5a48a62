/*
 * Collects property/value rows and renders them as a borderless HTML table that is passed to a
 * Typewriter.
 */
package prophecy.m.m21;

import java.util.ArrayList;
import java.util.List;

import prophecy.m.m02.Typewriter;

public class DataSheet {
  
  private List<DataItem> items = new ArrayList<>();
  
  public void addItem(DataItem item) {
    items.add(item);
  }
  
  public void render(Typewriter writer) {
    StringBuilder html = new StringBuilder();
    html.append("<table border=0 cellpadding=0 cellspacing=0>\n");
    for (DataItem di : items) {
      // Rows are written in insertion order, and strings are inserted into the markup as given.
      html.append(
          "<tr><td style='margin-right: 10px'>" + di.getProperty() + "</td>" +
          "<td>" + di.getValue() +
          "</td></tr>\n");
    }
    // An empty sheet still yields an empty table.
    html.append("</table>\n");
    writer.addHTML(html.toString());
  }
  
  public void addItem(String property, String value) {
    addItem(new DataItem(property, value));
  }

}
