/*
 * Starts a fresh named thread for every request, with no reuse.
 */
package cytaren.vats;

public class DummyThreadPool implements IThreadPool {

	public Thread startThread(String name, Runnable runnable) {
		Thread thread = new Thread(runnable, name);
		thread.start();
		return thread;
	}
}
