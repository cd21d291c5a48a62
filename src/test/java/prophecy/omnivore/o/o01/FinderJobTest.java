/*
 * Tests the help window by asking a question on a worker thread and answering it from the test
 * thread. ask submits the question to a single-thread executor and returns its Future. answer
 * polls the open frames until a showing FinderFrame appears, then, on the Swing thread, sets the
 * answer object and clicks the named button. The first test expects the submitted object back; the
 * second expects Cancel to end a script with SearchCancelledException, which reaches the test
 * wrapped in ExecutionException.
 */
package prophecy.omnivore.o.o01;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import prophecy.n.n04.TextMapperJobTest;
import prophecy.p.p04.User;

/** The "Help!" window: the asking thread waits until the user answers or cancels. */
public class FinderJobTest {
    @Test(timeout = 30000)
    public void submittedAnswerIsReturned() throws Exception {
        // User.help waits for the user, so it must run off the test thread, which has to stay free
        // to answer.
        Future<Object> answer = ask(new Callable<Object>() {
            public Object call() {
                return User.help(this, new CastSpec("hello", String.class));
            }
        });
        // Only the text is compared, via String.valueOf, so the answer can be any object whose
        // toString gives "HELLO".
        answer(new Object() { public String toString() { return "HELLO"; } }, "Submit answer");
        assertEquals("HELLO", String.valueOf(answer.get(10, TimeUnit.SECONDS)));
    }

    @Test(timeout = 30000)
    public void cancelEndsTheScript() throws Exception {
        Future<Object> answer = ask(new Callable<Object>() {
            public Object call() {
                // The script's default finder asks the user, so running it opens the same window
                // that answer presses Cancel in.
                return new OmnivoreScript(new ScriptEnv() {
                    public Finder getDefaultFinder() {
                        return new AskUserFinder(this);
                    }
                }).run("a flattener");
            }
        });
        answer(null, "Cancel");
        try {
            // Future.get rethrows anything thrown by call wrapped in ExecutionException, so the
            // cause is checked below.
            answer.get(10, TimeUnit.SECONDS);
            fail();
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof SearchCancelledException);
        }
    }

    private static Future<Object> ask(Callable<Object> question) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Object> future = executor.submit(question);
        // shutdown lets the submitted task finish and then ends the worker thread; the executor
        // takes no further tasks.
        executor.shutdown();
        return future;
    }

    /** Waits for the window, gives the answer and presses the button. */
    private static void answer(final Object object, final String button) throws Exception {
        FinderFrame frame = null;
        // The loop has no limit of its own; the test's timeout ends it if the window never shows.
        // When several FinderFrames are showing, the last one listed is used.
        while (frame == null) {
            Thread.sleep(100);
            for (Frame f : Frame.getFrames())
                if (f instanceof FinderFrame && f.isShowing())
                    frame = (FinderFrame) f;
        }
        final FinderFrame finderFrame = frame;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // A null object means only the button is pressed, as for Cancel.
                if (object != null)
                    TextMapperJobTest.find(finderFrame, JReplaceableObject.class).setObject(object);
                for (AbstractButton b : TextMapperJobTest.findAll(finderFrame, AbstractButton.class))
                    if (button.equals(b.getText()))
                        b.doClick();
            }
        });
    }
}
