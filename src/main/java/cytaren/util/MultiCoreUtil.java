package cytaren.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Sleeping without checked exceptions, and work spread over the processor cores.
 */
public final class MultiCoreUtil {
    private MultiCoreUtil() {}

    /** Sleeps; an interrupt only cuts the sleep short. */
    public static void sleep(long ms) {
        // Thread.sleep clears the interrupt flag when it throws, so the caller never sees the
        // interrupt.
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    public static void sleepForever() {
        // Never returns: an interrupt only starts the next sleep.
        for (;;) sleep(Long.MAX_VALUE);
    }

    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Applies the function to every element, as many at once as there are cores, and returns
     * the results in the order of the input. A throw in the function is rethrown here.
     */
    public static <A, B> List<B> parallelMap(List<A> input, final Function<A, B> function) {
        // At least one thread, since a pool of 0 is refused for empty input, and never more
        // threads than elements.
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, Math.min(getNumCores(), input.size())));
        try {
            List<Future<B>> futures = new ArrayList<Future<B>>();
            for (final A a : input)
                futures.add(pool.submit(new Callable<B>() {
                    public B call() {
                        return function.get(a);
                    }
                }));
            List<B> results = new ArrayList<B>();
            // Futures are read in input order, so results keep that order however the tasks
            // finish, and the failure rethrown is the first in input order.
            for (Future<B> future : futures)
                results.add(future.get());
            return results;
        } catch (ExecutionException e) {
            // Unwrapped so the caller gets the function's own unchecked exception; anything else
            // is wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            // Runs on success too; after a failure it interrupts tasks still running.
            pool.shutdownNow();
        }
    }
}
