/*
 * Wraps a replaceable PromiseImpl and exposes it as this object's promise state, keeping fulfill
 * and brEak protected for subclasses.
 */
package cytaren.vats;

public class EncapsulatedPromiseMaker<A> extends DelegatingPromise<A> {

	private PromiseImpl<A> promise;

	protected EncapsulatedPromiseMaker() {
		this(Vat.currentVat());
	}

	protected EncapsulatedPromiseMaker(Vat vat) {
		promise = new PromiseImpl<A>(vat);
	}

	public Promise<A> getPromise() {
		return promise;
	}

	protected void fulfill(A a) {
		promise.fulfill(a);
	}

	protected void brEak(Throwable reason) {
		promise.brEak(reason);
	}

	/** Creates a new promise, effectively resetting the resolution state */
	protected void reset() {
		// Listeners on the old promise stay there; only later callers see the new one.
		promise = new PromiseImpl<A>(promise.getVat());
	}

	public void brEak(String message) {
		brEak(new RuntimeException(message));
	}
}
