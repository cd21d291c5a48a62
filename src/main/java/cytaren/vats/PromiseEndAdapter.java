package cytaren.vats;

/**
 * A promise listener that only prints the stack trace when broken, 
 * used to end a promise chain when you aren't interested in handling
 * errors. 
 *
 */
public abstract class PromiseEndAdapter<A> implements PromiseListener<A> {

	public abstract void fulfilled(A a);

	/** Print the stack trace, what else can you do? */
	public void broken(Throwable reason) {
		// The reason is only printed; nothing further down the chain hears of the failure.
		reason.printStackTrace();
	}
}
