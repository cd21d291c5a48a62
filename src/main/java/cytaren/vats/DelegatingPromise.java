/*
 * Forwards the state queries, whenResolved, apply, applyQ and andReturn to whatever promise
 * getPromise returns on each call. The inherited combinators reach the delegate through these
 * overrides.
 */
package cytaren.vats;

public abstract class DelegatingPromise<A> extends AbstractPromise<A> implements Promise<A> {

	public abstract Promise<A> getPromise();

	public boolean isResolved() {
		return getPromise().isResolved();
	}

	public boolean isFulfilled() {
		return getPromise().isFulfilled();
	}

	public boolean isBroken() {
		return getPromise().isBroken();
	}

	public A getValue() {
		return getPromise().getValue();
	}

	public Throwable getReason() {
		return getPromise().getReason();
	}

	public void whenResolved(PromiseListener<A> promiseListener) {
		getPromise().whenResolved(promiseListener);
	}

	public <B> Promise<B> apply(Function<A, Promise<B>> function) {
		return getPromise().apply(function);
	}

	public <B> Promise<B> applyQ(Function<A, B> function) {
		return getPromise().applyQ(function);
	}

	/**
	 * Overridden so andReturn runs the delegate's own implementation rather than the inherited
	 * one.
	 */
	public <B> Promise<B> andReturn(Promise<B> b) {
		return getPromise().andReturn(b);
	}

}
