package cytaren.components.playground;

import cytaren.vats.Promise;

/**
 * Far view of WRunnable, with the same promise-returning run.
 */
public interface WRunnable_far {
    Promise<Void> run();
}
