/*
 * Starts the Mobile Code OS Main window and begins a new session. It saves the system state to
 * memory/classdata, restarts, and continues the session, checking that the app buttons come back.
 * A tree file that already existed is read first and written back at the end; a file the test made
 * is deleted along with any folders left empty. Buttons are looked up on the Swing event thread,
 * and the test polls until they appear.
 */
package prophecy.mcos.mcos03;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** MCOS 0.1: a new session is saved, and after a restart it is continued. */
public class SessionTest {
    /**
     * The Main frame, found by its title after startup. It is kept in a field so the button
     * lookups and the cleanup can reach it.
     */
    private JFrame frame;

    @Test(timeout = 60000)
    public void savedSessionContinuesAfterRestart() throws Exception {
        File file = new File("memory/classdata/" + Main.class.getName() + ".tree");
        // Holds on to any saved state, so the test can start without one and still restore it
        // afterwards.
        byte[] kept = file.exists() ? Files.readAllBytes(file.toPath()) : null;
        file.delete();
        try {
            final Main[] main = new Main[1];
            SwingUtilities.invokeAndWait(() -> main[0] = new Main());
            for (Frame f : Frame.getFrames())
                if ("Mobile Code OS 0.1".equals(f.getTitle())) frame = (JFrame) f;
            // No saved state exists yet, so Continue session starts disabled.
            assertFalse(button("Continue session").isEnabled());
            click("New session");
            // Blocks until an app2 button shows after the new session starts.
            button("app2");
            main[0].saveSystemState();
            assertTrue(file.exists());
            // restart runs on the event thread.
            SwingUtilities.invokeAndWait(() -> main[0].restart());
            click("Continue session");
            // After continuing, both app buttons appear again.
            assertEquals("app1", button("app1").getText());
            button("app2");
        } finally {
            if (frame != null) frame.dispose();
            // Otherwise the test's own file is deleted, then classdata and memory, each only if
            // deleting the level below it succeeded; File.delete fails on a folder that isn't
            // empty.
            if (kept != null) Files.write(file.toPath(), kept);
            else if (file.delete() && file.getParentFile().delete()) file.getParentFile().getParentFile().delete(); // if empty
        }
    }

    private void click(String text) throws Exception {
        final AbstractButton b = button(text);
        // The click runs on the event thread.
        SwingUtilities.invokeAndWait(() -> b.doClick());
    }

    // waits until the frame shows a button with this text
    private AbstractButton button(String text) throws Exception {
        // Loops with no limit; only the test timeout stops it if the button never shows.
        while (true) {
            final AbstractButton[] found = new AbstractButton[1];
            SwingUtilities.invokeAndWait(() -> found[0] = find(frame, text));
            if (found[0] != null) return found[0];
            Thread.sleep(50);
        }
    }

    /**
     * Searches depth-first for a showing button with exactly this text. The first match in
     * component order wins, and null means no match.
     */
    private static AbstractButton find(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()) && child.isShowing())
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = find((Container) child, text);
                if (b != null) return b;
            }
        }
        return null;
    }
}
