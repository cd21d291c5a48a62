/*
 * Drives a LogPanel built on a SimpleLogManager, working on the Swing event thread. It waits for
 * the sheet to show its text area, types an entry, clicks Save, then waits for the entry to appear
 * in the first label with its markup characters escaped. At the end the manager holds one
 * paragraph.
 */
package prophecy.m.m24;

import static prophecy.ComponentFinder.find;

import static org.junit.Assert.*;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** M24DailyLog: a saved paragraph joins the list above the text area. */
public class DailyLogTest {

    /**
     * Runs condition on the event thread every 50 ms until it returns true. An exception from the
     * condition counts as false, and only success ends the loop, so callers rely on the test
     * timeout.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        while (true) {
            // A one-element array carries the result out of the lambda, since a lambda can capture
            // only effectively final locals.
            final boolean[] ok = new boolean[1];
            SwingUtilities.invokeAndWait(() -> { try { ok[0] = condition.call(); } catch (Exception e) {} });
            if (ok[0]) return;
            Thread.sleep(50);
        }
    }

    @Test(timeout = 20000)
    public void savedParagraphIsListed() throws Exception {
        SimpleLogManager manager = new SimpleLogManager();
        final LogPanel panel = new LogPanel(manager);
        final Container sheet = panel.getSheet().getPanel();
        // The sheet is filled in later, so the test waits for a text area before it reads any
        // label.
        waitFor(() -> !find(sheet, JTextArea.class, new ArrayList<JTextArea>()).isEmpty());
        assertTrue(find(sheet, JLabel.class, new ArrayList<JLabel>()).get(0).getText().contains("Log is empty. Add entry:"));
        SwingUtilities.invokeAndWait(() -> {
            JButton save = null;
            for (JButton b : find(sheet, JButton.class, new ArrayList<JButton>()))
                if ("Save".equals(b.getText())) save = b;
            // Save is disabled while the text area is empty and becomes enabled once it has text.
            assertFalse(save.isEnabled());
            find(sheet, JTextArea.class, new ArrayList<JTextArea>()).get(0).setText("First <entry>");
            assertTrue(save.isEnabled());
            save.doClick();
        });
        // The label shows the entry with < and > escaped as &lt; and &gt;.
        waitFor(() -> find(sheet, JLabel.class, new ArrayList<JLabel>()).get(0).getText().contains("First &lt;entry&gt;"));
        assertEquals(1, manager.getParagraphs().size());
    }
}
