/*
 * Represents a promise already broken with a fixed reason. Queries answer at once, listeners are
 * told broken immediately, and apply or applyQ never call the function but return a new promise
 * broken with the same reason.
 */
package cytaren.vats;

/** A promise that is already broken. */
public class BrokenPromise<A> extends AbstractPromise<A> implements Promise<A> {

	private final Throwable reason;

	public BrokenPromise(Throwable reason) {
		this.reason = reason;
	}

	public boolean isResolved() {
		return true;
	}

	public boolean isFulfilled() {
		return false;
	}

	public boolean isBroken() {
		return true;
	}

	public A getValue() {
		return null;
	}

	public Throwable getReason() {
		return reason;
	}

	public void whenResolved(PromiseListener<A> promiseListener) {
		promiseListener.broken(reason);
	}

	public <B> Promise<B> apply(Function<A, Promise<B>> function) {
		return new BrokenPromise<B>(reason);
	}

	public <B> Promise<B> applyQ(Function<A, B> function) {
		return new BrokenPromise<B>(reason);
	}

}
