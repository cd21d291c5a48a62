/*
 * Makes the protected resolution methods public and doubles as a listener, so passing it to
 * another promise's whenResolved copies that outcome into this one.
 */
package cytaren.vats;

class PromiseMakerImpl<A> extends EncapsulatedPromiseMaker<A> implements PromiseMaker<A> {

	public PromiseMakerImpl(Vat vat) {
		super(vat);
	}

	/** Fulfills the promise. Can only be called once. */
	public void fulfill(A value) {
		super.fulfill(value);
	}

	public void brEak(Throwable reason) {
		super.brEak(reason);
	}

	public void brEak(String message) {
		super.brEak(message);
	}

	public void fulfilled(A value) {
		fulfill(value);
	}

	public void broken(Throwable reason) {
		brEak(reason);
	}
}
