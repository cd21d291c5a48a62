/*
 * Drives an Application through start and retire as a start menu would. Listeners must run on the
 * Swing event thread, and a repeated retire must add no notification. The second test shows that
 * disposing the frame passed to showFinalFrame calls retire, including an overriding one.
 */
package prophecy.common;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** An application's lifecycle as the start menu drives it. */
public class ApplicationTest {
    /**
     * Queues an empty task and waits for it, so every listener call queued earlier on the event
     * thread has run before the assertions read results.
     */
    private static void drainSwing() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
    }

    @Test
    public void startListenRetireAsTheStartMenuDoes() throws Exception {
        final Application app = new Application("Calculator");
        final List<String> heard = new ArrayList<String>();
        app.addListener(new Runnable() { public void run() {
            // An assertion failing here is thrown on the event thread, so the counts checked
            // afterwards are what catch a missing or extra call.
            assertTrue(SwingUtilities.isEventDispatchThread());
            heard.add(app.getStateDescription() + (app.isRetired() ? "/retired" : ""));
        } });
        assertEquals("Calculator", app.toString());
        app.start();
        drainSwing();
        assertEquals("running", app.getStateDescription());
        assertFalse(app.isRetired());
        app.retire();
        app.retire(); // a second retire changes nothing
        drainSwing();
        assertTrue(app.isRetired());
        assertEquals("retired", app.getStateDescription());
        // Start and both retires together produce two notifications, and the last one sees the
        // retired state.
        assertEquals(2, heard.size());
        assertEquals("retired/retired", heard.get(1));
    }

    @Test(timeout = 10000)
    public void closingTheFinalFrameRetiresTheApplication() throws Exception {
        // The one-element array lets the anonymous subclass record the call, since locals it
        // captures must be final.
        final boolean[] subclassRetired = new boolean[1];
        Application app = new Application() {
            public void retire() {
                subclassRetired[0] = true;
                super.retire();
            }
        };
        final JFrame frame = app.showFinalFrame(new JFrame("final"));
        assertTrue(frame.isVisible());
        assertEquals("running", app.getStateDescription());
        // Disposes on the event thread, as Swing requires; drainSwing then lets any follow-up work
        // queued by the close finish.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { frame.dispose(); } });
        drainSwing();
        assertTrue(app.isRetired());
        assertTrue(subclassRetired[0]);
    }
}
