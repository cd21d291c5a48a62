/*
 * Carries a failure in place of a value, with an optional cause. It always reports failure, and
 * its text names the cause when one is given.
 */
package cytaren.util;

/**
 * A failed Result: get() gives null, getException() the cause if known.
 */
public class NoResult<A> extends Result<A> {
    private final Throwable exception;

    public NoResult() {
        this(null);
    }

    public NoResult(Throwable exception) {
        super(null);
        this.exception = exception;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        // ObjectUtil.nice shows the cause as its short class name plus its message.
        return "NoResult" + (exception == null ? "" : " " + ObjectUtil.nice(exception));
    }
}
