package prophecy.m.m09;

import static org.junit.Assert.*;

import org.junit.Test;

/** ThreadList counts the threads of the whole VM. */
public class ThreadListJobTest {
    @Test
    public void theCountCoversThreadsOfEveryGroup() {
        ThreadList threadList = new ThreadList();
        // A thread in a separate group checks that the count is not limited to the current group.
        Thread thread = new Thread(new ThreadGroup("other"), new Runnable() {
            public void run() {
                try { Thread.sleep(5000); } catch (InterruptedException e) { }
            }
        });
        thread.start();
        threadList.idle();
        thread.interrupt();
        // The status starts with the count, followed by a space.
        int count = Integer.parseInt(threadList.getStatus().replaceAll(" .*", ""));
        assertTrue(count >= 3);
        assertTrue(threadList.getStatus().endsWith(" threads in VM"));
    }
}
