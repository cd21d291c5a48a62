/*
 * Callback told once a promise is fulfilled with a value or broken.
 */
package cytaren.vats;

public interface PromiseListener<A> {

	void fulfilled(A a);

	void broken(Throwable reason);

}
