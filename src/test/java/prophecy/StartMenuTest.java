/*
 * Drives the real start menu opened by main and inspects its Swing components; every test shares
 * the one menu opened before them. Helpers find frames by title prefix and components of a type by
 * walking containers. waitFor polls a condition and runs an empty event-thread job between checks,
 * so work queued on the event thread is done before the next check. Clicks and disposals go
 * through invokeAndWait, and the test timeouts bound the polling, which has no limit of its own.
 */
package prophecy;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import cytaren.util.Errors;

import prophecy.common.LogView;

/**
 * The start menu as main() opens it: its tabs and buttons, the Tasks list, the Errors tab, and
 * programs started from it that close without ending it. The menu stays open (closing it ends the VM).
 */
public class StartMenuTest {
    /**
     * Shared by all tests and set once in open.
     */
    private static JFrame menu;
    private static JTabbedPane tabs;

    @BeforeClass
    public static void open() throws Exception {
        StartMenu.main(new String[0]);
        // frame polls until a displayable frame with this title exists, so the window need not be
        // showing yet when main returns.
        menu = (JFrame) frame("Project Prophecy R6");
        tabs = find(menu, JTabbedPane.class).get(0);
    }

    /**
     * Collects c itself and then every descendant of the type, depth first in child order, so
     * buttons come out in the order they sit in the tab.
     */
    static <A> List<A> find(Component c, Class<A> type) {
        List<A> found = new ArrayList<A>();
        if (type.isInstance(c)) found.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) found.addAll(find(child, type));
        return found;
    }

    static List<Frame> frames(String titleStart) {
        List<Frame> found = new ArrayList<Frame>();
        for (Frame f : Frame.getFrames())
            if (f.isDisplayable() && f.getTitle().startsWith(titleStart)) found.add(f);
        return found;
    }

    static Frame frame(String titleStart) throws Exception {
        waitFor(() -> frames(titleStart).size() > 0);
        return frames(titleStart).get(0);
    }

    /**
     * There is no limit here, so a condition that never holds loops until the test's timeout.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        while (!condition.call()) {
            // invokeAndWait of an empty job returns only after the events queued before it have
            // run.
            SwingUtilities.invokeAndWait(() -> {});
            Thread.sleep(50);
        }
    }

    static List<String> buttons(String tab) {
        List<String> texts = new ArrayList<String>();
        // Buttons with null or empty text are left out, so the lists below hold captions only.
        for (AbstractButton b : find(tabs.getComponentAt(tabs.indexOfTab(tab)), AbstractButton.class))
            if (b.getText() != null && !b.getText().isEmpty()) texts.add(b.getText());
        return texts;
    }

    static void click(String tab, String text) throws Exception {
        // Clicks every button in the tab whose text matches exactly, on the event thread.
        for (AbstractButton b : find(tabs.getComponentAt(tabs.indexOfTab(tab)), AbstractButton.class))
            if (text.equals(b.getText())) SwingUtilities.invokeAndWait(b::doClick);
    }

    @Test
    public void theMenuHasItsTabsAndButtons() {
        assertEquals(350, menu.getWidth());
        assertEquals(750, menu.getHeight());
        assertEquals(0, menu.getX());
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleAt(i));
        assertEquals(List.of("Tools", "Fun", "Aibo", "Geeky", "Tasks", "Errors"), titles);
        assertEquals(List.of("M14: Loyal Calculator"), buttons("Tools"));
        assertEquals(List.of("V10: Nervous Alphabet", "V09: Blurry Vision", "V03: Eyes"), buttons("Fun"));
        assertEquals(List.of("Joe09: Parrot", "Joe06: Ball tracker", "Joe07: Pet me"), buttons("Aibo"));
        assertEquals(List.of("Source Browser", "Contests", "Image Browser", "Audio Clip Browser"), buttons("Geeky"));
    }

    @Test(timeout = 20000)
    public void tasksListsEachStartedApplicationUntilItRetires() throws Exception {
        final JList<?> tasks = find(tabs.getComponentAt(tabs.indexOfTab("Tasks")), JList.class).get(0);
        // Counts are measured against before, because tests share the menu and earlier ones may
        // have left entries.
        int before = tasks.getModel().getSize();
        click("Fun", "V10: Nervous Alphabet");
        click("Fun", "V09: Blurry Vision");
        waitFor(() -> tasks.getModel().getSize() == before + 2);
        // newest first, with its state
        assertEquals("V09: Blurry Vision [running]", tasks.getModel().getElementAt(0).toString());
        assertEquals("V10: Nervous Alphabet [running]", tasks.getModel().getElementAt(1).toString());
        final Frame v10 = frame("V10: Nervous Alphabet");
        // Disposing the frame is what must retire its task, leaving only the other entry.
        SwingUtilities.invokeAndWait(v10::dispose);
        waitFor(() -> tasks.getModel().getSize() == before + 1);
        assertEquals("V09: Blurry Vision [running]", tasks.getModel().getElementAt(0).toString());
        SwingUtilities.invokeAndWait(frame("V09: Blurry Vision")::dispose);
        waitFor(() -> tasks.getModel().getSize() == before);
    }

    @Test(timeout = 20000)
    public void aReportedErrorShowsInTheErrorsTab() throws Exception {
        final LogView errors = (LogView) tabs.getComponentAt(tabs.indexOfTab("Errors"));
        // The error is reported from the test thread. The tab must show its message, and its trace
        // must name this class.
        Errors.add(new IllegalStateException("the flux capacitor"));
        waitFor(() -> errors.getText().contains("IllegalStateException: the flux capacitor"));
        assertTrue(errors.getText().contains("StartMenuTest"));
    }

    @Test(timeout = 20000)
    public void aProgramStartedFromTheMenuClosesWithoutEndingIt() throws Exception {
        click("Geeky", "Image Browser");
        final Frame browser = frame("Image Browser");
        // Sends the closing event a window's close button would send; the menu must still be
        // showing after the browser is gone.
        SwingUtilities.invokeAndWait(() -> browser.dispatchEvent(new WindowEvent(browser, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !browser.isDisplayable());
        assertTrue(menu.isShowing());
    }
}
