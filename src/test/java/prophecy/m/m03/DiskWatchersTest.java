package prophecy.m.m03;

import prophecy.ComponentFinder;

import static org.junit.Assert.*;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.LogEntry;
import prophecy.common.lifeform.MemoryLogger;
import prophecy.common.lifeform.TestEnvironment;

/** The disk watchers on a folder of this machine, and the praise dialog. */
public class DiskWatchersTest {
    /**
     * This folder exists on any machine, so RealDisk reports a size above 0.
     */
    private static final String FOLDER = System.getProperty("java.io.tmpdir");

    @Test
    public void aRestoredWatcherConfirmsTheDiskOnTheNextLook() {
        DiskWatcher first = new DiskWatcher(new MemoryLogger());
        first.setDisk(new RealDisk(FOLDER));
        assertTrue(first.getRememberedSize() > 0);
        MemoryLogger logger = new MemoryLogger();
        DiskWatcher second = new DiskWatcher(logger);
        // The second watcher starts with only the name and size remembered by the first.
        second.fromTree(first.toTree());
        // The first look after restoring confirms the name and then the size, as log entries 0 and
        // 1.
        second.setDisk(new RealDisk(FOLDER));
        // A different name on the next look is logged as a surprise naming the old and new folder.
        second.setDisk(new RealDisk("no such folder"));
        List<String> log = new ArrayList<String>();
        for (LogEntry entry : logger.getLog())
            log.add(entry.getText());
        assertEquals("Confirmed: Disk name: " + FOLDER, log.get(0));
        assertEquals("Confirmed: Disk size: " + first.getRememberedSize(), log.get(1));
        assertEquals("Surprise: Disk name used to be: " + FOLDER + ", now is: no such folder", log.get(2));
    }

    @Test
    public void watchersOfTheSameDiskBecomeFriendsOnce() {
        DiskWatcher2 a = new DiskWatcher2(), b = new DiskWatcher2(), other = new DiskWatcher2();
        a.setDisk(new RealDisk(FOLDER));
        b.setDisk(new RealDisk(FOLDER));
        other.setDisk(new RealDisk("no such folder"));
        // Watchers of the same folder match on their first introduction. A second introduction of
        // the same pair returns null.
        assertTrue(a.introduce((IDiskWatcher) b).isMatch());
        assertNull(a.introduce((IDiskWatcher) b));
        assertFalse(a.introduce((IDiskWatcher) other).isMatch());
        b.watch();
        assertEquals(1, b.getFreeSpaceModel().getExamples().size());
        assertTrue(new Comparison("same", 5L, 5L).isSuccess());
        // Only b has watched, so a's free-space model has no examples and the comparison fails.
        assertFalse(new Comparison("models", a.getFreeSpaceModel(), b.getFreeSpaceModel()).isSuccess());
    }

    /**
     * Returns the component of the given type at this index, in ComponentFinder's search order.
     */
    private static <A> A find(Container c, Class<A> type, int index) {
        return ComponentFinder.find(c, type, new ArrayList<A>()).get(index);
    }

    @Test
    public void savedFeedbackReachesTheHouseAsPraise() {
        TestEnvironment house = new TestEnvironment();
        Lifeform beneficiary = new Lifeform();
        house.addInhabitant(beneficiary);
        JFrame frame = new PraiseDialog(beneficiary).asFrame();
        // The first text field takes the giver's name, the second the feedback.
        find(frame.getContentPane(), JTextField.class, 0).setText("Ann");
        find(frame.getContentPane(), JTextField.class, 1).setText("well done");
        find(frame.getContentPane(), JButton.class, 0).doClick();
        // Index 0 is the beneficiary, so the Praise saved by the dialog is the second inhabitant.
        Praise praise = (Praise) house.getInhabitants().get(1);
        assertEquals("Praise for Lifeform from Ann: \"well done\"", String.valueOf(praise));
        // Saving disposes the frame.
        assertFalse(frame.isDisplayable());
    }
}
