/*
 * Repaints a surface periodically from a low-priority background thread. start creates that thread
 * once, unless threading is disabled, and stop clears the field so the loop ends. The thread field
 * serves as the loop's stop signal, and interrupting the thread only cuts a sleep short.
 * startWhenVisible hands repainting to a Swing timer helper instead.
 */
package prophecy.common;

import cytaren.util.SwingTimerHelper;

/**
 * Runs a repaint thread on the surface.
 */

public abstract class AnimatingSurface extends Surface implements Runnable {

    public Thread thread;
    private final int delay = 200;

    public abstract void step(int width, int height);

    public abstract void reset(int width, int height);

    public void start() {
        if (thread == null && !dontThread) {
            thread = new Thread(this);
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.setName(name + " Demo");
            thread.start();
        }
    }

    public synchronized void stop() {
        if (thread != null)
            thread.interrupt();
        thread = null;
        notifyAll();
    }

    public void run() {
        Thread me = Thread.currentThread();
        while ((thread == me && !isShowing()) || getSize().width == 0)
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
            }

        // Repaints every sleepAmount milliseconds until stop sets the thread field to null.
        while (thread == me) {
            repaint();
            try {
                Thread.sleep(sleepAmount);
            } catch (InterruptedException e) {
            }
        }
    }

    public void startWhenVisible() {
        (new SwingTimerHelper(new Runnable() {
            public void run() {
                repaint();
            }
        }, delay)).installOn(this);
    }

}
