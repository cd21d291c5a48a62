/*
 * Listener that ignores both outcomes; subclasses override only what they need.
 */
package cytaren.vats;

public class PromiseAdapter<A> implements PromiseListener<A> {

	public void fulfilled(A a) {
		// no-op
	}

	public void broken(Throwable reason) {
		// no-op
	}
}
