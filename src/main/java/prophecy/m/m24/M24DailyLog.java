/*
 * Opens the daily log panel, backed by an in-memory manager, as the main frame titled M24.
 */
package prophecy.m.m24;

import cytaren.util.GUIUtil;

public class M24DailyLog {
  public static void main(String[] args) {
    GUIUtil.showMainFrame(new LogPanel(new SimpleLogManager()).getSheet().asFrame("M24"));
  }
}
