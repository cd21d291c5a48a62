package cytaren.vats.util;

import cytaren.vats.Promise;
import cytaren.vats.PromiseListener;

/**
 * Keeps track of the single current activity.
 */
public class Bottleneck<A extends Activity> {
    private A action;

    /**
     * Retrieves the current activity.
     * @return current activity, or null if no activity
     */
    public Activity getAction() {
        return action;
    }

    /**
     * Sets the current activity.
     * @param action Activity
     * @param p Promise resolved when activity has ended
     */
    public <B> void setActivity(A action, Promise<B> p) {
        // Replaces any current activity without ending or interrupting it.
        this.action = action;
        final A current = action;
        p.whenResolved(new PromiseListener<B>() {
                public void fulfilled(B value) {
                    // Cleared on either outcome. If p resolves after a newer activity has been
                    // set, the newer one is kept.
                    if (Bottleneck.this.action == current) {
                        Bottleneck.this.action = null;
                    }
                }
			
		public void broken(Throwable e) {
                    if (Bottleneck.this.action == current) {
                        Bottleneck.this.action = null;
                    }
		}
            });
    }
}
