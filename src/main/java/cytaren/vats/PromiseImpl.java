/*
 * Implements the mutable promise tied to one vat: fulfill or brEak resolves it, and listeners
 * registered earlier are notified after the lock is released. whenResolved wraps listeners from
 * another vat so their callbacks are enqueued on that vat. apply and applyQ build their results
 * through whenResolved and a PromiseMaker from the owning vat.
 */
package cytaren.vats;

import java.util.ArrayList;
import java.util.List;

class PromiseImpl<A> extends AbstractPromise<A> implements Promise<A> {

	/**
	 * The vat this promise belongs to
	 */
	private Vat vat;

    private boolean fulfilled;

	private A value;
	private Throwable reason;
	/**
	 * Set to null at resolution; a null list means resolved, and both fulfill and brEak test for
	 * it.
	 */
	private List<PromiseListener<A>> listeners = new ArrayList<PromiseListener<A>>();

	PromiseImpl(Vat vat) {
		this.vat = vat;
	}

	public boolean isResolved() {
		return isFulfilled() || isBroken();
	}

	public synchronized boolean isFulfilled() {
		return fulfilled;
	}

	public synchronized boolean isBroken() {
		return reason != null;
	}

	public Throwable getReason() {
		return reason;
	}

	/**
	 * The lock covers only the state change; listeners run outside it so a callback can query or
	 * register on this promise. A second fulfill, after either outcome, throws.
	 */
	void fulfill(A a) {
		List<PromiseListener<A>> toNotify;
        synchronized (this) {
			if (listeners == null) {
				throw new VatException("Trying to resolve twice");
			}
            fulfilled = true;
			this.value = a;
			toNotify = listeners;
			listeners = null;
        }
		for(PromiseListener<A> listener : toNotify) {
			listener.fulfilled(a);
		}
	}

	public synchronized A getValue() {
        return value;
    }

	public void whenResolved(PromiseListener<A> promiseListener) {
        if (promiseListener == null) {
            throw new NullPointerException("promiseListener");
        }

		Vat callerVat = null;
		if (Vat.hasCurrentVat()) {
            callerVat = Vat.currentVat();
        }
		// In safe mode a caller with no current vat is rejected; otherwise a null caller vat means
		// the listener runs directly.
		if (vat.safety && callerVat == null) {
			//This error comes from calling this method non-reactively, outside a vat, while in safe mode
			throw new NotInVatException("Safety violation: whenResolved must be called from within a vat (current thread: " + threadToString(Thread.currentThread()) + ")");
		}

		// Example: a listener added from vat B to a promise of vat A is wrapped, so its callback
		// is enqueued on B rather than run on the resolving thread.
		boolean resolvedInCurrentVat = (callerVat == null || callerVat == vat);
		if (!resolvedInCurrentVat) {
            promiseListener = wrapListener(promiseListener, callerVat);
        }

		// Already resolved promises notify the listener directly
		boolean fulfilled;
        Throwable reason;
        synchronized (this) {
            fulfilled = this.fulfilled;
            reason = this.reason;
            // State is read and the listener added under one lock, so a resolution racing with
            // this call either sees the listener or is seen here.
            if (!fulfilled && reason == null) {
                addListener(promiseListener);
                return;
            }
        }

        if (fulfilled) {
			promiseListener.fulfilled(value);
		}
		else {
			promiseListener.broken(reason);
		}
	}

	public static String threadToString(Thread t) {
		return t + " (id=" + t.getId() + ")";
	}

	private synchronized void addListener(PromiseListener<A> promiseListener) {
		listeners.add(promiseListener);
	}

	private PromiseListener<A> wrapListener(final PromiseListener<A> listener, final Vat vat) {
		return new PromiseListener<A>() {
			public void fulfilled(final A a) {
				vat.enqueue(new Runnable() {
					public void run() {
						listener.fulfilled(a);
					}
				});
			}
			public void broken(final Throwable reason) {
				vat.enqueue(new Runnable() {
					public void run() {
						listener.broken(reason);
					}
				});
			}
		};
	}

	public void brEak(Throwable reason) {
		List<PromiseListener<A>> toNotify;
        synchronized (this) {
			// Breaking an already broken promise is silently ignored; breaking a fulfilled one
			// throws.
			if (listeners == null) {
				if (fulfilled) {
					throw new VatException("Trying to resolve twice");
				}
				else {
					return;
				}
			}
            this.reason = reason;
			toNotify = listeners;
			listeners = null;
        }
		for(PromiseListener<A> listener : toNotify) {
			listener.broken(reason);
		}
	}

	public <B> Promise<B> apply(final Function<A,Promise<B>> function) {
		final PromiseMaker<B> promiseMaker = vat.newPromiseMaker();
		whenResolved(new PromiseListener<A>() {
			public void fulfilled(A a) {
				// The mapped promise's outcome is piped into promiseMaker, which also acts as a
				// listener.
				VatUtil.callFunction(function,a).whenResolved(promiseMaker);
			}

			public void broken(Throwable reason) {
				promiseMaker.brEak(reason);
			}
		});
		return promiseMaker.getPromise();
	}

	public <B> Promise<B> applyQ(final Function<A, B> function) {
		final PromiseMaker<B> promiseMaker = vat.newPromiseMaker();
		whenResolved(new PromiseListener<A>() {
			public void fulfilled(A a) {
				VatUtil.callFunctionQ(function, a).whenResolved(promiseMaker);
			}

			public void broken(Throwable reason) {
				promiseMaker.brEak(reason);
			}
		});
		return promiseMaker.getPromise();
	}

	public Vat getVat() {
		return vat;
	}
}
