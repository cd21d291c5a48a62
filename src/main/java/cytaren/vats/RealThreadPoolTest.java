/*
 * Checks that RealThreadPool runs work by waiting on flags raised from pooled threads. It first
 * runs them one after another with sleeps of 0, 10, 20, 30 and 40, then five at once, and prints
 * the peak idle count.
 */
package cytaren.vats;

import cytaren.util.Flag;

import junit.framework.TestCase;

public class RealThreadPoolTest extends TestCase {

	private RealThreadPool pool;

	protected void setUp() throws Exception {
		pool = new RealThreadPool();
	}

	public void testFlag() {
		for(int i=0; i<5; i++) {
			flagTest(i*10);
		}
		System.out.println("Peak size: " + pool.getPeakSize());
	}

	public void testMultipleThreads() {
		final Flag flags[] = new Flag[5];
		for(int i = 0; i < flags.length; i++) {
			flags[i] = new Flag();
			raiseFlagLater(100, flags[i]);
		}

		for(int i = 0; i < flags.length; i++) {
			flags[i].waitUntilUp(2500L);
		}
		System.out.println("Peak size: " + pool.getPeakSize());
	}

	private void flagTest(int sleep) {
		Flag flag = new Flag();
		raiseFlagLater(sleep, flag);
		// The timeout is the sleep plus 2000, for example 2030 for a sleep of 30.
		flag.waitUntilUp(sleep + 2000);
	}

	private void raiseFlagLater(final int sleep, final Flag flag) {
		pool.startThread("", new Runnable() {
			public void run() {
				try {
					Thread.sleep(sleep);
				}
				catch (InterruptedException e) {
				}
				flag.raise();
			}
		});
	}

	public void tearDown() {
		pool.dispose();
	}

}
