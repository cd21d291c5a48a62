package cytaren.vats;

/** Creates, and allows marking as fulfilled and broken, 
 * a Promise. */
public interface PromiseMaker<A> extends Promise<A>, PromiseListener<A> {

	Promise<A> getPromise();

	void fulfill(A a);

	void brEak(Throwable reason);

	void brEak(String message);

}
