/*
 * Represents a promise already fulfilled with a fixed value. Queries answer at once, listeners
 * hear fulfilled immediately on the calling thread, and apply or applyQ hand the value straight to
 * VatUtil.
 */
package cytaren.vats;

/** A promise that is already fulfilled. */
public class FulfilledPromise<A> extends AbstractPromise<A> {

	private final A value;

	public FulfilledPromise(A value) {
		this.value = value;
	}

	public boolean isResolved() {
		return true;
	}

	public boolean isFulfilled() {
		return true;
	}

	public boolean isBroken() {
		return false;
	}

	public A getValue() {
		return value;
	}

	public Throwable getReason() {return null;}

	public void whenResolved(PromiseListener<A> promiseListener) {
		promiseListener.fulfilled(value);
	}


	public <B> Promise<B> apply(Function<A, Promise<B>> function) {
		return VatUtil.callFunction(function, value);
	}

	public <B> Promise<B> applyQ(Function<A, B> function) {
		return VatUtil.callFunctionQ(function, value);
	}

	
}
