/*
 * Supplies the combinators shared by the promise classes, each built on the whenResolved, applyQ
 * and getValue of a concrete subclass or on the current vat. Several derive a new promise by
 * mapping this one through applyQ.
 */
package cytaren.vats;

import cytaren.util.IRunnable;

public abstract class AbstractPromise<A> implements Promise<A> {

    public Promise<A> defer() {
        return Vat.currentVat().later(new IRunnable<Promise<A>>() {
            public Promise<A> run() {
                return AbstractPromise.this;
            }
        });
    }

    public Promise<Void> voidify() {
        return applyQ(new Function<A,Void>() {
           public Void get(A x) {
               return null;
           }
        });
    }

    public Promise<A> cleanUp(Runnable r) {
		final Runnable finalR = r;
		final PromiseMaker<A> promiseMaker = Vat.currentVat().newPromiseMaker();
		// The cleanup runs on both outcomes before the returned promise resolves. On success, a
		// cleanup that throws turns the result into a promise broken with that exception.
		whenResolved(new PromiseListener<A>() {
			public void fulfilled(A a) {
				try {
					finalR.run();
					promiseMaker.fulfill(a);
				}
				catch (Exception e) {
					promiseMaker.brEak(e);
				}
			}
			public void broken(Throwable reason) {
				try {
					finalR.run();
				} catch (Exception e) {
					// The promise is broken anyway, so a failing cleanup is only printed
					e.printStackTrace();
				}
				// The original reason is kept even when the cleanup itself failed.
				promiseMaker.brEak(reason);
			}
		});
		return promiseMaker.getPromise();
	}

    public Promise<Boolean> isNull() {
        return applyQ(new Function<A,Boolean>() {
            public Boolean get(A x) {
                return getValue() == null;
            }
        });
    }

    public <B> Promise<B> andReturn(final Promise<B> b) {
        return VatUtil.applyQ(this,b,new Function2<A, B, B>() {
            public B get(A x, B y) {
                return y;
            }
        });
    }

    public Promise<Void> andThen(final Runnable runnable) {
        return applyQ(new Function<A,Void>() {
            public Void get(A x) {
                runnable.run();
                return null;
            }
        });
    }
}
