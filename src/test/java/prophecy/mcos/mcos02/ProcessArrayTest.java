/*
 * Tests OneProcessEnv running a ProcessArray. Running processes are stepped in turn, a paused one
 * is skipped, and one that ends itself is removed. The loop pauses only when every process idles,
 * and terminating wakes a thread that is idling. Freezing keeps only the processes that can be
 * frozen. Steps counts its own step calls and ends itself when that count reaches last.
 */
package prophecy.mcos.mcos02;

import static org.junit.Assert.*;

import org.junit.Test;

import prophecy.common.FrozenObject;
import prophecy.mcos.mcos01.CounterProcess;
import prophecy.mcos.mcos01.OneProcessEnv;
import prophecy.mcos.mcos01.Process;
import prophecy.mcos.mcos01.ProcessImpl;
import prophecy.mcos.mcos03.EmptyProcess;

/** Processes stepped, idled, ended, frozen and thawed through OneProcessEnv and ProcessArray. */
public class ProcessArrayTest {

    // ends itself at its last step
    static class Steps extends ProcessImpl {
        /**
         * steps counts the calls to step, and last is the count at which the process ends. Since
         * the count starts at 1 and only grows, a last of -1 is never reached.
         */
        int steps, last;
        Steps(int last) { this.last = last; }
        /**
         * The pre-increment compares the new count, so Steps(3) ends during its third step.
         */
        public void step() { if (++steps == last) diePeacefully(); }
    }

    @Test(timeout = 10000)
    public void stepsRunningProcessesAndIdles() {
        final CounterProcess counter = new CounterProcess();
        Steps ending = new Steps(3), paused = new Steps(100);
        ProcessArray array = new ProcessArray();
        array.add(counter);
        array.add(ending);
        array.add(paused);
        final OneProcessEnv outer = new OneProcessEnv(array);
        // Each idle pause lasts 0.02 s.
        outer.setDefaultIdleTime(0.02);
        array.add(new ProcessImpl() {
            public void step() {
                // Ends the run when the counter reaches 10. This process idles on every step, but
                // the busy counter keeps the loop from pausing.
                if (counter.getCounterValue() == 10) outer.requestTermination();
                env.idle();
            }
        });
        // Paused before the run starts, so it is never stepped and keeps 0 steps.
        paused.setRunning(false);
        long t0 = System.currentTimeMillis();
        outer.runUntilTerminated();
        assertTrue(System.currentTimeMillis() - t0 < 150); // the busy counter didn't wait for its idle neighbour
        assertEquals(10, counter.getCounterValue());
        assertEquals(3, ending.steps);
        assertEquals(0, paused.steps);
        assertFalse(array.getProcesses().contains(ending));
        // Four processes were added and only the one that ended is gone, leaving the counter, the
        // paused process and the watcher.
        assertEquals(3, array.getProcesses().size());
    }

    @Test(timeout = 10000)
    public void idlesWhenEveryProcessIdles() {
        ProcessArray array = new ProcessArray();
        final OneProcessEnv outer = new OneProcessEnv(array);
        outer.setDefaultIdleTime(0.02);
        // Steps(-1) never ends by itself; the run stops through the check for steps == 10.
        array.add(new Steps(-1) {
            public void step() { super.step(); env.idle(); if (steps == 10) outer.requestTermination(); }
        });
        array.add(new Steps(-1) {
            public void step() { env.idle(); }
        });
        long t0 = System.currentTimeMillis();
        outer.runUntilTerminated();
        // Both processes idle on every step, so each of the 10 rounds pauses: 10 × 0.02 s is 200
        // ms, above the 150 ms checked.
        assertTrue(System.currentTimeMillis() - t0 >= 150); // idled ~0.02 s a step
    }

    @Test(timeout = 5000)
    public void terminatingWakesAnIdleLoop() throws Exception {
        Steps sleeper = new Steps(-1) {
            // Asks to idle for 60 s, far longer than the 5 s timeout, so the test passes only if
            // terminating cuts the wait short.
            public void step() { super.step(); env.idleFor(60); }
        };
        OneProcessEnv env = new OneProcessEnv(sleeper);
        env.runInSeparateThread();
        while (sleeper.steps == 0) Thread.sleep(10);
        env.terminateSeparateThread();
        assertFalse(env.getThread().isAlive());
        // Only one step ran: the sleeper never came back from its first idle.
        assertEquals(1, sleeper.steps);
    }

    @Test
    public void freezesWhatCanBeFrozen() {
        ExampleGuiProcess app = new ExampleGuiProcess();
        app.setName("app1");
        ProcessArray array = new ProcessArray();
        array.add(app);
        array.add(new CounterProcess()); // can't be frozen: left out
        array.add(new EmptyProcess());
        new OneProcessEnv(array);
        String text = array.freeze().toTree().toString();
        // The frozen tree is turned into text and read back through FrozenObject, so the round
        // trip goes through the string form.
        ProcessArray thawed = (ProcessArray) new FrozenObject(text).unfreeze().get();
        assertEquals(2, thawed.getProcesses().size());
        Process p = thawed.getProcesses().get(0);
        assertEquals("app1", p.getName());
        // After thawing, the app is set not to show its GUI at startup.
        assertFalse(((ExampleGuiProcess) p).isGuiVisibleOnStartup());
        assertTrue(thawed.getProcesses().get(1) instanceof EmptyProcess);
    }
}
