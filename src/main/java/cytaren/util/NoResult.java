package cytaren.util;

/** A failed Result: get() is null. */
public class NoResult<A> extends Result<A> {
    private Throwable exception;

    public NoResult() {
        super(null);
    }

    public NoResult(Throwable exception) {
        super(null);
        this.exception = exception;
    }

    public boolean isSuccess() {
        return false;
    }

    public Throwable getException() {
        return exception;
    }

    public String toString() {
        return "No result" + (exception == null ? "" : ": " + exception);
    }
}
