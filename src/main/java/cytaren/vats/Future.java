package cytaren.vats;

/**
 * A promise whose underlying promise is calculated lazily, on first access.
 */
public abstract class Future<A> extends DelegatingPromise<A> {

	private Promise<A> promise;

	public Promise<A> getPromise() {
		// Not synchronized: two threads arriving first at the same time may each call calculate.
		if (promise == null) {
			promise = calculate();
		}
		return promise;
	}

	/**
	 * Returns a Promise showing the result of this object calculating something
	 * or throwing an exception
	 */
	protected abstract Promise<A> calculate();

}
