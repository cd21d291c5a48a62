/*
 * Static helpers that combine promises, turn thrown exceptions into broken promises and bridge
 * plain objects and threads into promise code. Several promises are merged through PromiseList,
 * whose combined promise yields a list; apply, applyQ and the multi-promise whenResolved overloads
 * read that list by position. The callFunction variants catch what a function throws and return a
 * BrokenPromise, and iterate chains them across an iterator. vatless proxies an object so each
 * call returns a promise, and resolveBlocking parks a thread with no current vat on a Flag until a
 * temporary vat sees the promise resolve.
 */
package cytaren.vats;

import cytaren.util.Flag;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Miscellaneous utility methods.
 */
public class VatUtil {
    public static Promise<List> mergePromises(Promise... promises) {
        return new PromiseList(promises).getPromise();
    }

    public static <A,B,C> Promise<C> apply(Promise<A> a, Promise<B> b, Function2<A,B,Promise<C>> f) {
        // listify casts element 0 to A and element 1 to B, so this relies on the merged list
        // keeping the argument order a, b.
        return mergePromises(a,b).apply(listify(f));
    }

    public static <A,B,C>Promise<C> applyQ(Promise<A> a, Promise<B> b, Function2<A,B,C> f) {
        return mergePromises(a,b).applyQ(listify(f));
    }

    private static <A,B,C>Function<List, C> listify(final Function2<A, B, C> f) {
        return new Function<List, C>() {
            public C get(List list) throws Throwable {
                // The casts are unchecked, so a value of the wrong type only fails here, as a
                // ClassCastException thrown out of get, which is declared to throw Throwable.
                return f.get((A)list.get(0), (B) list.get(1));
            }
        };
    }

    public static <A,B> void apply(Promise<A> a, Promise<B> b, final Procedure2<A, B> p) {
        // Only fulfilled is overridden, so p runs only when both promises are fulfilled.
        mergePromises(a, b).whenResolved(new PromiseAdapter<List>() {
                 @Override
                 public void fulfilled(List list) {
                     p.run((A) list.get(0), (B) list.get(1));
                 }
             });
    }

    /**
     * As {@link Function#get(Object)}, but returns a broken promise if an
     * exception is thrown.
     *
     * @param f Function
     * @param arg Argument
     * @return Promise
     */
    public static <A,B> Promise<B> callFunction(Function<A,Promise<B>> f, A arg) {
        try {
            // Only exceptions thrown while f runs become a BrokenPromise; a promise f returns that
            // later breaks is passed back unchanged, as is a null return.
            return f.get(arg);
        } catch (Throwable e) {
            return new BrokenPromise(e);
        }
    }

    public static <A, B> Promise<B> callFunctionQ(Function<A, B> f, A arg) {
	try {
            // The plain result is wrapped even when it is null, giving a promise fulfilled with
            // null.
            return new FulfilledPromise<B>(f.get(arg));
	} catch (Throwable e) {
            return new BrokenPromise<B>(e);
	}
    }

    /**
     * As {@link Function2#get(Object,Object)}, but returns a broken promise if
     * an exception is thrown.
     *
     * @param f Function
     * @param arg0 Argument
     * @param arg1 Argument
     * @return Promise
     */
    public static <A,B,C> Promise<C> callFunction(Function2<A,B,Promise<C>> f,
                                                          A arg0, B arg1) {
        try {
            return f.get(arg0, arg1);
        } catch (Throwable e) {
            return new BrokenPromise(e);
        }
    }

    public static <A,B,C> Promise<C> callFunctionQ(Function2<A,B,C> f, A arg0, B arg1) {
        try {
            return new FulfilledPromise<C>(f.get(arg0, arg1));
        } catch (Throwable t) {
            return new BrokenPromise<C>(t);
        }
    }

    /**
     * Perform an iterative sequence of actions across some values.
     *
     * @param startValue Initial value
     * @param values Values
     * @param f Function
     * @return An action which returns the fulfilled value of (f . x) for each
     *         x in values starting with startValue.
     */
    public static <A,B>Promise<A> iterate(A startValue,
                                                Collection<B> values,
                                                Function2<A, B, Promise<A>> f) {
	// The iterator is shared by every step of the recursive chain, so the collection must not be
	// changed until the returned promise resolves.
	return iterate(startValue, values.iterator(), f);
    }

    /**
     * Like {@link #iterate(Object,Collection,Function2)} but taking an Iterator
     * instead.
     *
     * @param startValue Initial value
     * @param values Values
     * @param f Function
     * @return An action which returns the fulfilled value of (f x) for each
     *         x in values starting with startValue.
     */
    private static <A,B>Promise<A> iterate(final A startValue,
                                                 final Iterator<B> values,
                                                 final Function2<A, B, Promise<A>> f) {
	// Only the first value is taken at once; each later next() happens in the continuation after
	// the previous step is fulfilled. Example: start 0, values [1, 2], f adding them gives f(0,1)
	// fulfilled with 1, then f(1,2) fulfilled with 3, then an empty iterator yields a promise
	// fulfilled with 3. An empty collection yields startValue at once.
	if (values.hasNext()) {
            return callFunction(f, startValue, values.next()).
		apply(new Function<A, Promise<A>>() {
                        public Promise<A> get(A newStartValue) throws Throwable {
                            return iterate(newStartValue, values, f);
                        }
                    });
        } else {
            return new FulfilledPromise(startValue);
        }
    }

    public static Object vatless(final Object x) {
        if (x == null) return null;
        return Vat.makeProxy(x.getClass(), new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args)
                    throws Throwable
                {
                    try {
                        // getMethod finds only public methods, matched on name and parameter types
                        // against the runtime class of x; a miss is thrown as a RuntimeException
                        // rather than returned as a broken promise.
                        Method m = x.getClass().getMethod(method.getName(),
                                                          method.getParameterTypes());
                        try {
                            Object r = Vat.invokeMethod(x, m, args);
                            // A result that is already a promise is returned as is, so it is not
                            // wrapped twice; any other result, null included, is wrapped in a
                            // fulfilled promise.
                            if (r instanceof Promise) {
                                return r;
                            } else {
                                return new FulfilledPromise(r);
                            }
                        } catch (Throwable e) {
                            // Failures from the invocation itself reach the caller as a broken
                            // promise instead of an exception.
                            return new BrokenPromise(e);
                        }
                    } catch (NoSuchMethodException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
    }

    public static <A> Promise<A> dumpIfBroken(Promise<A> promise) {
        // Only fulfilled is overridden, as a no-op, so the broken case is left to
        // PromiseEndAdapter. The same promise is returned so the call can sit inline.
        promise.whenResolved(new PromiseEndAdapter<A>() {
                public void fulfilled(A value) {
                }
            });
        return promise;
    }

    public static <A> void resolveBlocking(Promise<A> promise) {
        // The default timeout is 1000 * 60 * 60 = 3,600,000 ms, one hour; the long literal keeps
        // the product in long arithmetic.
        resolveBlocking(promise, 1000l * 60 * 60);
    }

    public static <A> void resolveBlocking(final Promise<A> promise, long timeoutMillis) {
        // Waiting on the flag inside an event loop would hold up that loop, so only threads with
        // no current vat may call this.
        if (Vat.hasCurrentVat()) {
            throw new VatException("Blocking not allowed in vat event loop");
        }

        Flag flag = new Flag();
        final Flag f = flag;
        Vat vat = new Vat("resolveBlocking");
        vat.setStartOnDemand(true); vat.setStopOnDemand(true);

        // The listener is added by a task queued on the new vat, so whenResolved runs in that
        // vat's event loop and not on the calling thread.
        vat.enqueue(new Runnable() {
            public void run() {
                promise.whenResolved(new PromiseListener<A>() {
                        public void fulfilled(A value) {
                            // Both outcomes raise the same flag, and nothing is returned, so the
                            // caller cannot tell fulfilment from breakage.
                            f.raise();
                        }
			
                        public void broken(Throwable e) {
                            f.raise();
                        }
		    });
            }
        });

        // Returns once the flag is up or the timeout passes; a timeout is not signalled to the
        // caller.
        flag.waitUntilUp(timeoutMillis);
    }

    private static PromiseEndAdapter makeEndAdapter(final Runnable runnable) {
        return new PromiseEndAdapter() {
                @Override
                public void fulfilled(Object value) {
                    // The runnable runs only on fulfilment; the broken case falls to
                    // PromiseEndAdapter.
                    runnable.run();
                }
            };
    }

    public static void whenResolved(Promise a, Runnable r) {
        a.whenResolved(makeEndAdapter(r));
    }

    public static void whenResolved(Promise a, Promise b, Runnable r) {
        // This overload and the others for up to eight promises differ only in how many promises
        // they merge before running r.
        new PromiseList(a, b).getPromise().whenResolved(makeEndAdapter(r));
    }

    public static void whenResolved(Promise a, Promise b, Promise c, Runnable r) {
        new PromiseList(a, b, c).getPromise().whenResolved(makeEndAdapter(r));
    }

    public static void whenResolved(Promise a, Promise b, Promise c, Promise d, Runnable r) {
        new PromiseList(a, b, c, d).getPromise().whenResolved(makeEndAdapter(r));
    }

    public static void whenResolved(Promise a, Promise b, Promise c, Promise d,
                                    Promise f, Runnable r)
    {
        new PromiseList(a, b, c , d, f).getPromise().whenResolved(makeEndAdapter(r));
    }

    public static void whenResolved(Promise a, Promise b, Promise c, Promise d,
                                    Promise f, Promise g, Runnable r) {
        new PromiseList(a, b, c , d, f, g).getPromise().whenResolved(makeEndAdapter(r));
    }

    public static void whenResolved(Promise a, Promise b, Promise c, Promise d,
                                    Promise f, Promise g, Promise h, Runnable r)
    {
        new PromiseList(a, b, c , d, f, g, h).getPromise().whenResolved(makeEndAdapter(r));
    }

    public static void whenResolved(Promise a, Promise b, Promise c, Promise d,
                                    Promise f, Promise g, Promise h, Promise i,
                                    Runnable r)
    {
        new PromiseList(a, b, c , d, f, g, h, i).getPromise().whenResolved(makeEndAdapter(r));
    }
}
