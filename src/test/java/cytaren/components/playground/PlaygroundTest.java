/*
 * Starts the playground demo and drives its windows: it waits for the launchpad's first menu to
 * fill, then types into the editor and saves. The editor's title ends in "*" while text is
 * unsaved. The test checks that the title is still marked a second after saving and only later
 * returns to "Editor".
 */
package cytaren.components.playground;

import static org.junit.Assert.*;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The components demo: the launchpad's Start menu, and the editor saving over the slow storage. */
public class PlaygroundTest {
    /**
     * Polls every 50 ms for a showing frame with exactly this title and a menu bar. It has no
     * timeout of its own and relies on the test's 30-second limit.
     */
    private static JFrame waitForFrame(String title) throws InterruptedException {
        while (true) {
            for (Frame frame : Frame.getFrames())
                if (frame.isShowing() && frame.getTitle().equals(title) && ((JFrame) frame).getJMenuBar() != null)
                    return (JFrame) frame;
            Thread.sleep(50);
        }
    }

    @Test(timeout = 30000)
    public void theEditorIsSavedOnlyOnceTheStorageHasTheText() throws Exception {
        cytaren.components.playground.Test.main(new String[0]);
        JFrame launchpad = waitForFrame("Launchpad");
        while (launchpad.getJMenuBar().getMenuCount() == 0 || launchpad.getJMenuBar().getMenu(0).getItemCount() == 0)
            Thread.sleep(50);
        assertEquals("Task Manager", launchpad.getJMenuBar().getMenu(0).getItem(0).getText());

        final JFrame editor = waitForFrame("Editor");
        final JTextArea area = (JTextArea) ((JScrollPane) editor.getContentPane().getComponent(0)).getViewport().getView();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { area.append("hello"); }
        });
        JMenuItem save = waitForFrame("Editor*").getJMenuBar().getMenu(0).getItem(1);
        while (!save.isEnabled())
            Thread.sleep(50);
        save.doClick();
        // One second is well inside the storage's write time, so the title must still show unsaved
        // text at this point.
        Thread.sleep(1000); // the storage takes 3 s to write
        assertEquals("Editor*", editor.getTitle());
        waitForFrame("Editor");
        editor.dispose();
        launchpad.dispose();
    }
}
