package cytaren.util;

/** A value, or (as NoResult) the lack of one with the reason. */
public class Result<A> {
    private A value;

    public Result(A value) {
        this.value = value;
    }

    public A get() {
        return value;
    }

    public boolean isSuccess() {
        return true;
    }

    public Throwable getException() {
        return null;
    }

    public String toString() {
        return "Result: " + value;
    }
}
