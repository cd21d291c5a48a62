/*
 * Shows a RunnerSheet for testObject2, a Choice of zing and schniff. Clicking zing replaces both
 * buttons with Action taken: zing and then shows zong. testObject1 is a single action returning
 * zong.
 */
package prophecy.t.t01;

import cytaren.util.GUIUtil;

public class RunnerSheetTest {
  public static void main(String[] args) {
    RunnerSheet runnerSheet = new RunnerSheet();
    runnerSheet.setObject(testObject2());
    GUIUtil.showMainFrame(runnerSheet.asFrame("T01: RunnerTest"));
  }

  public static Object testObject1() {
    return new AbstractAction("zing") {
      public Object run() {
        return "zong";
      }
    };
  }

  public static Object testObject2() {
    return new Choice(new AbstractAction("zing") {
      public Object run() {
        return "zong";
      }
    }, new AbstractAction("schniff") {
      public Object run() {
        return "schnuff";
      }
    });
  }
}
