package cytaren.util;

/**
 * The outcome of something that may fail: a value here, a failure in NoResult.
 */
public class Result<A> {
    private final A value;

    /**
     * Null is a valid value here; isSuccess still gives true.
     */
    public Result(A value) {
        this.value = value;
    }

    /** The value; null for a NoResult. */
    public A get() {
        return value;
    }

    public boolean isSuccess() {
        return true;
    }

    /** Why there is no value; null on success. */
    public Throwable getException() {
        return null;
    }

    public String toString() {
        // The value through nice, so null shows as "null".
        return "Result " + ObjectUtil.nice(value);
    }
}
