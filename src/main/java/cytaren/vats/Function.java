/*
 * A one-argument mapping used by apply and applyQ; it may throw.
 */
package cytaren.vats;

public interface Function<A, B> {

	public B get(A a) throws Throwable;
	
}
