package cytaren.vats;

import java.util.LinkedList;

/**
 * Keeps the most recent windowSize ticks; they do not yet affect the delay.
 */
public class DelayCalculator {

	LinkedList<Long> queue = new LinkedList<Long>();
	private final int windowSize;
	private final long maxDelay;

	public DelayCalculator(long maxDelay, int windowSize) {
		this.maxDelay = maxDelay;
		this.windowSize = windowSize;
	}

	public void addTick(long tick) {
		// With windowSize 3 and ticks 1,2,3, adding 4 drops 1, leaving 2,3,4.
		if (queue.size() >= windowSize) {
			//Only take the latest ticks into account.
			queue.removeFirst();
		}
		queue.add(tick);
	}

	/**
	 * Returns the delay to use; currently always the maximum delay.
	 */
	public long getNextDelay() {
		return maxDelay;
	}
}
