/*
 * Exercises Vat through enqueue, later and enqueueLater, and through the promises that later
 * returns. Every vat here is set to start on demand and to stop on demand. Before asserting, each
 * test waits with VatUtil.resolveBlocking or a Flag, with a 5000 ms limit each time. The last test
 * builds a text area inside a vat job and checks which of its text changes reach the listener
 * registered with it.
 */
package cytaren.vats;

import cytaren.components.playground.WRunnable_far;
import cytaren.components.playground.WTextAreaImpl;
import cytaren.util.IRunnable;
import junit.framework.TestCase;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class VatTest extends TestCase {
    private Vat newVat() {
        Vat vat = new Vat("test");
        vat.setStartOnDemand(true);
        vat.setStopOnDemand(true);
        return vat;
    }

    public void testQueuedCallsRunInOrderAndPromisesNotify() {
        final Vat vat = newVat();
        final List<String> seen = new ArrayList<String>();
        // This is queued before later's work, so seen must list it first.
        vat.enqueue(new Runnable() { public void run() { seen.add("first"); } });
        Promise<String> doubled = vat.later(new IRunnable<Promise<String>>() {
            public Promise<String> run() {
                seen.add("later");
                // applyQ maps the fulfilled 42 to "got " + 84, and the promise from later then
                // resolves to that string.
                return new FulfilledPromise<Integer>(42).applyQ(new Function<Integer, String>() {
                    public String get(Integer i) { return "got " + (i * 2); }
                });
            }
        });
        // Blocks the test thread for at most 5000 ms until the promise settles.
        VatUtil.resolveBlocking(doubled, 5000);
        assertEquals("got 84", doubled.getValue());
        assertEquals("[first, later]", seen.toString());
    }

    public void testAVatStoppedOnDemandStartsAgainForNewWork() {
        Vat vat = newVat();
        // There are 20000 rounds of one job and one wait, so the stop-on-demand vat may stop
        // between jobs many times and must start again for each new one.
        for (int i = 0; i < 20000; i++) {
            final cytaren.util.Flag flag = new cytaren.util.Flag();
            vat.enqueue(new Runnable() { public void run() { flag.raise(); } });
            flag.waitUntilUp(5000);
            // A round whose job never ran leaves the flag down after the 5000 ms wait, and the
            // message names that round.
            assertTrue("round " + i, flag.isUp());
        }
    }

    public void testFailureBreaksThePromise() {
        Promise<Object> promise = newVat().later(new IRunnable<Promise<Object>>() {
            public Promise<Object> run() throws Exception {
                // A checked exception thrown by the work must become the reason of a broken
                // promise.
                throw new Exception("no");
            }
        });
        VatUtil.resolveBlocking(promise, 5000);
        assertTrue(promise.isBroken());
        assertEquals("no", promise.getReason().getMessage());
    }

    public void testDelayedCallRunsAfterItsDelay() throws Exception {
        final long start = System.currentTimeMillis();
        final long[] ranAt = new long[1];
        final cytaren.util.Flag flag = new cytaren.util.Flag();
        newVat().enqueueLater(200, new Runnable() {
            public void run() {
                ranAt[0] = System.currentTimeMillis();
                flag.raise();
            }
        });
        flag.waitUntilUp(5000);
        assertTrue(flag.isUp());
        // The check allows 10 ms under the 200 ms delay, so a coarse clock does not fail it.
        assertTrue(ranAt[0] - start >= 190);
    }

    /** The editor's text area tells its vat of typing, not of the text the editor sets itself. */
    public void testTextAreaReportsTypingButNotSetText() {
        final Vat vat = newVat();
        final List<String> seen = new ArrayList<String>();
        Promise<WTextAreaImpl> made = vat.later(new IRunnable<Promise<WTextAreaImpl>>() {
            public Promise<WTextAreaImpl> run() {
                WTextAreaImpl area = new WTextAreaImpl();
                area.addDocumentListener(new WRunnable_far() {
                    public Promise<Void> run() { seen.add("changed"); return Vat.VOID; }
                });
                // This setText must not reach the listener, so the single "changed" can only come
                // from the append made after the promise resolves.
                area.setText("loaded");
                return new FulfilledPromise<WTextAreaImpl>(area);
            }
        });
        VatUtil.resolveBlocking(made, 5000);
        ((JTextArea) ((JScrollPane) made.getValue().getComponent()).getViewport().getView()).append(" typed");
        // An empty job is queued after the append and awaited, which gives the change notice from
        // the typing time to run before the list is checked.
        VatUtil.resolveBlocking(vat.later(new IRunnable<Promise<Void>>() {
            public Promise<Void> run() { return Vat.VOID; }
        }), 5000);
        assertEquals("[changed]", seen.toString());
    }
}
