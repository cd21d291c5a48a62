package cytaren.vats;

/**
 * A variable that is set to a promise of some object, and can be reset to
 * another. That way, multiple asynchronous invocations of a method can listen
 * to the same promise.
 * 
 * 
 * <p>This allows promise sharing in a simple fashion.
 * 
 */
public class PromiseHolder<A> extends EncapsulatedPromiseMaker<A> {

	/**
	 * This field hides EncapsulatedPromiseMaker's private promise; getPromise still returns the
	 * inner one.
	 */
	Promise<A> promise;

	public void setPromise(final Promise<A> promise) {
		// A new inner promise comes first, so listeners from an older promise cannot resolve the
		// new one.
		reset(); // in case we have been resolved, or have an old forwarder promise attached somewhere,

		this.promise = promise;

		// forward the results of this new promise to this.promise,
		// but only if this.promise has not changed.
		// Note: this means that errors from broken promises will be swallowed
		promise.whenResolved(new PromiseListener<A>() {
			public void fulfilled(A value) {
				// A result from a promise that has since been replaced is dropped.
				if (PromiseHolder.this.promise == promise) {
					PromiseHolder.this.fulfill(value);
				}
			}

			public void broken(Throwable reason) {
				if (PromiseHolder.this.promise == promise) {
					PromiseHolder.this.brEak(reason);
				}
			}
		});
	}
}
