/*
 * Holds the value from construction and fulfills with it on trigger; triggering twice throws from
 * fulfill.
 */
package cytaren.vats;

public class DelayedConstPromiseImpl<A> extends PromiseImpl<A> implements DelayedConstPromise<A> {

	private final A delayedValue;

	public DelayedConstPromiseImpl(Vat vat, A value) {
		super(vat);
		this.delayedValue = value;
	}

	public void trigger() {
		fulfill(delayedValue);
	}

}
