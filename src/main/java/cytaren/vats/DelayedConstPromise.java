/*
 * A promise whose value is set in advance but released by trigger.
 */
package cytaren.vats;

public interface DelayedConstPromise<A> extends Promise<A> {

	public void trigger();

}
