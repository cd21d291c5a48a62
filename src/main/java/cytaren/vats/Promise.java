package cytaren.vats;

/**
 * A value that may not exist yet; it ends up either fulfilled with a value or broken with a
 * reason.
 */
public interface Promise<A> {

	public boolean isResolved();

	public boolean isFulfilled();

	public boolean isBroken();

	public A getValue();

	public Throwable getReason();

	public void whenResolved(PromiseListener<A> promiseListener);

	public <B> Promise<B> apply(Function<A,Promise<B>> function);

	public <B> Promise<B> applyQ(Function<A, B> function);

	/**
	 * Gives a promise that resolves no sooner than a later turn of the current vat.
	 */
	public Promise<A> defer();

	public Promise<Void> voidify();

	public Promise<A> cleanUp(Runnable r);

	/** Returns a Promise that is fulfilled when this promise is fulfilled and the
	 * given promise is fulfilled. Otherwise returns a broken promise. */
	public <B> Promise<B> andReturn(Promise<B> b);

	public Promise<Void> andThen(Runnable runnable);

}
