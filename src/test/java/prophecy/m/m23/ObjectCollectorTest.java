/*
 * Checks ObjectCollector in two ways. In a TestEnvironment with Servants, a StringToFileConverter
 * and a DirMonitor, strings added to it end up as numbered txt files that the monitor lists. In a
 * Swing frame, the component that takes drops in the middle of its panel is a LogView.
 */
package prophecy.m.m23;

import static org.junit.Assert.*;

import cytaren.util.FileUtil;

import java.awt.Component;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import prophecy.common.LogView;

import org.junit.Test;

import prophecy.common.lifeform.Servants;
import prophecy.common.lifeform.TestEnvironment;
import prophecy.m.m19.DirMonitor;

/** M23 and M23b: collected text is stored as the next numbered file, and the listing follows. */
public class ObjectCollectorTest {
    @Test
    public void textIsStoredAsNumberedFiles() throws Exception {
        File dir = new File("target/m23-" + System.nanoTime());
        ObjectCollector collector = new ObjectCollector(dir.getPath());
        TestEnvironment house = new TestEnvironment();
        house.addInhabitant(collector);
        house.addInhabitant(new Servants());
        house.addInhabitant(new StringToFileConverter());
        DirMonitor monitor = new DirMonitor(dir);
        house.addInhabitant(monitor);
        // Idles three times before checking isReady; objects are added only after the collector
        // says it is ready.
        for (int i = 0; i < 3; i++) house.idle();
        assertTrue(collector.isReady());

        collector.addObject("hello");
        collector.addObject("world");
        // an object no converter takes is not stored
        collector.addObject(42);
        // Five more idles let the added objects be converted and written before the files are
        // read.
        for (int i = 0; i < 5; i++) house.idle();
        assertEquals("hello", FileUtil.loadTextFile(new File(dir, "1.txt")));
        assertEquals("world", FileUtil.loadTextFile(new File(dir, "2.txt")));
        monitor.update();
        // The listing holds "." and just the two txt files, so the integer 42 produced no file.
        assertEquals("[., 1.txt, 2.txt]", monitor.getFileNames().toString());
    }

    @Test
    public void dropsOnTheTextReachThePanel() {
        ObjectCollectorPanel panel = new ObjectCollectorPanel(new ObjectCollector("target/m23-drop"));
        JFrame frame = new JFrame();
        frame.add(panel);
        frame.pack();
        frame.setSize(300, 600);
        frame.validate();
        // (150, 300) is the centre of the 300 by 600 frame set above. The deepest component there
        // may have no drop target itself.
        Component c = SwingUtilities.getDeepestComponentAt(panel, 150, 300);
        while (c.getDropTarget() == null) c = c.getParent();
        // The loop above climbs through parents until one has a drop target, and that one must be
        // the LogView.
        assertTrue(String.valueOf(c), c instanceof LogView);
        frame.dispose();
    }
}
