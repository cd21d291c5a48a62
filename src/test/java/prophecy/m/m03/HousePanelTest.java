package prophecy.m.m03;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import cytaren.util.Lizt;

import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.LiveEnvironment;

/** The lifeform house: its table follows the inhabitants, its menu offers the core functions. */
public class HousePanelTest {
    /**
     * A lifeform whose only core function, switchOn, is offered in the menu by its method name.
     */
    public static class Lamp extends Lifeform {
        public boolean on;
        public void switchOn() { on = true; }
        public List<String> getCoreFunctions() { return Lizt.of("switchOn"); }
    }

    /**
     * Depth-first search that returns the first JTable found, or null if there is none.
     */
    private static JTable findTable(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTable) return (JTable) child;
            if (child instanceof Container) {
                JTable t = findTable((Container) child);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test(timeout = 10000)
    public void theTableListsTheHouseAndNewInhabitants() throws Exception {
        Environment house = new LiveEnvironment("Test house");
        house.addInhabitant(new Lifeform());
        HousePanel panel = new HousePanel(house);
        final JTable table = findTable(panel);
        // Two rows: the house itself, then its one inhabitant. Column 2 holds the name.
        assertEquals(2, table.getRowCount());
        assertEquals("Test house", table.getValueAt(0, 2));
        house.addInhabitant(new Lamp());
        // The table follows the house later, on the event thread. Each empty invokeAndWait lets
        // pending events run, and the test timeout bounds this loop.
        while (table.getRowCount() != 3) {
            SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
        }
        assertEquals("Lamp", table.getValueAt(2, 2));
        house.retire();
    }

    @Test
    public void theMenuOffersAboutInspectAndTheCoreFunctions() {
        Lamp lamp = new Lamp();
        JPopupMenu menu = new JPopupMenu();
        LifeformUIUtil.objectMenuEntries(menu, lamp);
        List<String> texts = new ArrayList<String>();
        JMenuItem switchOn = null;
        for (Component c : menu.getComponents()) {
            if (!(c instanceof JMenuItem)) continue;
            JMenuItem item = (JMenuItem) c;
            texts.add(item.getText());
            if ("switchOn".equals(item.getText())) switchOn = item;
        }
        // Entry order is fixed: About, Applaud, Inspect and Copy come first, then the core
        // functions. A nested class shows as Outer.Inner.
        assertEquals("[About, Applaud, Inspect instance of HousePanelTest.Lamp, Copy object, switchOn]", texts.toString());
        switchOn.doClick();
        assertTrue(lamp.on);
    }
}
