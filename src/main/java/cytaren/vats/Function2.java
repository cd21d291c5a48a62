/*
 * A two-argument mapping, used by andReturn to combine two results.
 */
package cytaren.vats;

public interface Function2<A, B, C> {

	public C get(A a, B b) throws Throwable;
	
}
