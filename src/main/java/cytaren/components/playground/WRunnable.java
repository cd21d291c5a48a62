package cytaren.components.playground;

import cytaren.vats.Promise;

/**
 * Callback whose run returns a Promise<Void>; it is used as the menu and document listener.
 */
public interface WRunnable {
    Promise<Void> run();
}
