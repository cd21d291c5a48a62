package prophecy.m.m13;

import static prophecy.ComponentFinder.find;

import static org.junit.Assert.*;

import cytaren.util.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.Test;

import prophecy.m.m12.CalculatorStats;

/** SaveProperties: a checkbox per getter, and the tree of the ticked properties. */
public class SavePropertiesTest {

    @Test
    public void tickedGettersMakeTheTree() {
        SaveProperties sheet = new SaveProperties(new CalculatorStats());
        List<JCheckBox> boxes = find(sheet.getPanel(), JCheckBox.class, new ArrayList<JCheckBox>());
        // getCalculationCounter and getThanksCounter, no inherited getters
        assertEquals(2, boxes.size());
        TextView result = find(sheet.getPanel(), TextView.class, new ArrayList<TextView>()).get(0);
        // All boxes start ticked, so run writes both counters into the tree.
        sheet.run();
        assertTrue(result.getText().contains("prophecy.m.m13.BeanBuilder"));
        assertTrue(result.getText().contains("calculationCounter"));
        assertTrue(result.getText().contains("thanksCounter"));

        // Unticking a box updates the text at once, without another run. Only the class name
        // stays.
        for (JCheckBox box : boxes) box.setSelected(false);
        assertFalse(result.getText().contains("Counter="));
        assertTrue(result.getText().contains("prophecy.m.m12.CalculatorStats"));
    }
}
