/*
 * Starts a runnable on a named thread and returns that thread.
 */
package cytaren.vats;

public interface IThreadPool {

    public Thread startThread(String name, Runnable runnable);
    
}
