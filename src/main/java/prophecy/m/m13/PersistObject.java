/*
 * Shows a sheet with a single line that labels an object as being persisted and displays it
 * through a JObject; main opens one for a new CalculatorStats.
 */
package prophecy.m.m13;

import cytaren.util.GUIUtil;
import cytaren.util.Line;

import prophecy.common.gui.JObject;
import prophecy.common.gui.Sheet;
import prophecy.m.m12.CalculatorStats;

public class PersistObject extends Sheet {

    public PersistObject(Object s) {
        Line line = new Line();
        line.add("Persisting object:");
        line.add(new JObject(s));
        addComponent(line);
    }

    public static void main(String[] args) {
        GUIUtil.showMainFrame(new PersistObject(new CalculatorStats()).asFrame());
    }

}
