/*
 * Runs a single-threaded event loop, called a vat, and lets other code reach objects in it only
 * through far references. Wrapping an object builds a dynamic proxy over FarReference plus any
 * companion "_far" interfaces. Each call on that proxy is queued as a runnable, and the caller
 * immediately gets back either a Promise or a proxy that stands in for one. The loop thread takes
 * one runnable per turn, binds this vat to the thread while it runs, and can start and stop itself
 * as the queue fills and empties. Result promises still pending are kept as open callbacks, so
 * kill() can break them all with the death report.
 */
package cytaren.vats;

import cytaren.util.IRunnable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Vat {
	private final String name;
	/**
	 * Named entries from registerObject, each stored as its far reference rather than the near
	 * object; lookupObject reads them back.
	 */
	private Map<String, Object> publicObjects = new HashMap();
	/**
	 * Pending runnables in FIFO order, guarded by the vat's monitor; the head is removed only
	 * after it has been peeked and counted as a turn.
	 */
	private List<Runnable> queue = new LinkedList();
	/**
	 * Promises for far calls whose results have not arrived yet; kill() breaks every promise still
	 * listed here.
	 */
	private List<PromiseImpl> openCallbacks = new LinkedList();
	/**
	 * Each listener is told the new queue length after every enqueue and every pop, while the vat
	 * lock is held.
	 */
	private List<VatListener> listeners = new ArrayList();
	boolean safety;
	/**
	 * Appended to a near interface's name to find its far counterpart, so Foo pairs with Foo_far.
	 */
	private static final String FAR_SUFFIX = "_far";
	/**
	 * Turns on console tracing and makes makeProxy refuse a class that is already a proxy class.
	 */
	public static boolean DEBUG = false;

	/**
	 * Only wraps the object; unlike registerObject it stores no name.
	 */
	public synchronized FarReference addObject(Object object) {
		return asFarReference(object);
	}

	/**
	 * Runs turns until the queue drains, then either waits for the notifyAll in enqueue or, with
	 * stopOnDemand, marks the thread stopped and exits so that a later enqueue can start a fresh
	 * thread.
	 */
	public synchronized Thread startThread() {
		Thread thread = startThread(name, new Runnable() {
			public void run() {
				boolean stopped = false;
				try {
					// Checked after every wakeup; kill() calls notifyAll so that a waiting thread
					// sees the death report and leaves the loop.
					while (! isKilled()) {
						turns();
						synchronized (Vat.this) {
							try {
								// Work that arrived while turns() ran sends the thread back to run
								// it instead of waiting; enqueue notifies only when the queue was
								// empty, so waiting here would leave that work idle.
								if (! queue.isEmpty())
									continue;
								// Stopping under the same lock that enqueue holds means an enqueue
								// that comes afterwards sees threadRunning false and starts a new
								// thread.
								if (stopOnDemand) {
									setThreadRunning(false);
									stopped = true;
									break;
								}
								Vat.this.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				} finally {
					// Runs even if a turn throws, so the running-vat count is decremented exactly
					// once for this thread. A thread stopped on demand has done so under the lock,
					// and a thread started since then must stay counted.
					if (! stopped)
						setThreadRunning(false);
				}
			}
		});
		// Counts this vat as running while the lock is still held, so an enqueue that follows
		// notifies this thread instead of starting another one.
		setThreadRunning(true);
		return thread;
	}
	
	/**
	 * Counts thread starts requested by all vats; getThreadCreationCount reports it.
	 */
	private static volatile int threadCreationCount = 0;
	
	/**
	 * Delegates to the pool, which is a DummyThreadPool until setThreadPool replaces it.
	 */
	private Thread startThread(String name, Runnable runnable) {
		threadCreationCount ++;
		return threadPool.startThread(name, runnable);
	}

	public synchronized void addVatListener(VatListener listener) {
		listeners.add(listener);
	}
	
	public void setSafety(boolean safety) {
		this.safety = safety;
	}

	public <A> PromiseMaker<A> newPromiseMaker() {
		return new PromiseMakerImpl<A>(this);
	}
	
	public static boolean hasCurrentVat() {
		return ThreadToVatMap.hasCurrentVat();
	}

	public <A> DelayedConstPromise<A> newDelayedConstPromise(A value) {
		return new DelayedConstPromiseImpl<A>(this, value);
	}
	
	public int getTurns() {
		return turns;
	}

	/**
	 * Incremented once for each runnable taken off the queue, before it runs, so a runnable that
	 * throws still counts.
	 */
	private int turns;
	/**
	 * With startOnDemand, an enqueue onto an empty queue starts a loop thread when none is
	 * running; with stopOnDemand, the loop thread exits once the queue drains.
	 */
	private boolean startOnDemand, stopOnDemand;
	
	/**
	 * Safety and both on-demand flags are copied from VatDefaults here, so later changes to the
	 * defaults do not affect this vat.
	 */
	public Vat(String name_) {
		safety = VatDefaults.getSafety();
		startOnDemand = VatDefaults.getStartOnDemand();
		stopOnDemand = VatDefaults.getStopOnDemand();
		name = name_;
	}

	public synchronized Object lookupObject(String name) {
		return publicObjects.get(name);
	}
	
	/**
	 * Returns a far reference unchanged and reuses the wrapper cached on a VatAware object;
	 * otherwise it builds a new proxy. Only a VatAware object is bound to this vat and remembers
	 * its wrapper, so wrapping a plain object twice gives two distinct proxies.
	 */
	private FarReference asFarReference(Object object) {
		if (object instanceof FarReference)
			return (FarReference) object;
		VatAware vatAware = object instanceof VatAware ? (VatAware) object : null;
		if (vatAware != null && vatAware.getFarWrapper() != null)
			return vatAware.getFarWrapper();
		FarReference wrapper = makeProxy(object.getClass(), new FarInvocationHandler(object));
		if (vatAware != null) {
			vatAware.setVat(this);
			vatAware.setFarWrapper(wrapper);
		}
		return wrapper;
	}
	
	/**
	 * Running count that appears only in makeProxy's console messages.
	 */
	static int proxies = 0;

	/**
	 * Builds a proxy that implements FarReference plus the "_far" companion of the given
	 * interface, or of every interface declared on the class and its superclasses. Interfaces
	 * without a companion are skipped, so a class that has none yields a proxy implementing only
	 * FarReference.
	 */
	static FarReference makeProxy(Class clazz, InvocationHandler invocationHandler) {
		if (DEBUG && Proxy.isProxyClass(clazz)) {
			throw new RuntimeException("Trying to proxy a proxy");
		}
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		List<Class> list = new ArrayList();
		Class classFarReference = getClass_FarReference(classLoader);
		list.add(classFarReference);
		// An interface type, such as a declared return type, is mapped directly; a class is walked
		// up through every superclass to Object.
		if (clazz.isInterface())
			collectFarInterface(clazz, list);
		else {
			Class c = clazz;
			do {
				collectFarInterfaces(c.getInterfaces(), list);
				c = c.getSuperclass();
			} while (c != null);
		}
		Class[] farInterfaces = new Class[list.size()];
		list.toArray(farInterfaces);
		FarReference proxy;
		try {
			proxy = (FarReference)
				Proxy.newProxyInstance(classLoader, farInterfaces, invocationHandler);
		} catch (RuntimeException e) {
			// Logs the interface list that failed before rethrowing.
			System.out.println("makeProxy " + (++proxies) + " for " + clazz.getName() + " impl" + describeInterfaces(farInterfaces));
		    throw e;
		}
		if (DEBUG) {
			System.out.println("makeProxy " + (++proxies) + " for " + clazz.getName() + " impl" + describeInterfaces(farInterfaces));
		}
		return proxy;
	}

	private static Class getClass_FarReference(ClassLoader classLoader) {
		Class classFarReference = FarReference.class;
		return classFarReference;
	}

	/**
	 * An interface without a companion is skipped without notice.
	 */
	private static void collectFarInterface(Class intrface, List<Class> list) {
		try {
			list.add(getFarInterface(intrface));
		} catch (ClassNotFoundException e) {}
	}
	
	// Loads the companion "<interface>_far" interface, if there is one
	private static Class getFarInterface(Class intrface)
			throws ClassNotFoundException {
		// Uses the near interface's own class loader and initialises the class; for a.B this loads
		// a.B_far.
		return Class.forName(intrface.getName() + FAR_SUFFIX, true, intrface.getClassLoader());
	}

	private static void collectFarInterfaces(Class[] interfaces_, List<Class> list) {
		for (Class intrface : interfaces_)
			collectFarInterface(intrface, list);
	}

	private IThreadPool threadPool = new DummyThreadPool();

	/**
	 * Stands in for an unresolved result whose declared type is not Promise. Once the promise is
	 * fulfilled, calls pass straight to a far reference to its value. Before that, each call is
	 * chained onto the promise and returns a new promise or proxy for its own result.
	 */
	private Object promiseAsProxy(Promise promise, Class type) {
		return makeProxy(type, new InvocationHandler() {
			public Object invoke(Object proxy, final Method farMethod, final Object[] args) throws Throwable {
				if (DEBUG)
				System.out.println(currentVatName() + "/" + Vat.this + ": promiseAsProxy invoke " + farMethod + ", fulfilled: " + promise.isFulfilled());
				if (promise.isFulfilled())
					return invokeMethod(asFarReference(promise.getValue()), farMethod, args);
				else {
					// Identity-based equals and hashCode and a fixed string for every other Object
					// method let the proxy go into collections and logs without waiting for
					// resolution.
					if (farMethod.getDeclaringClass() == Object.class) {
						if (farMethod.getName().equals("equals"))
							return proxy == args[0];
						if (farMethod.getName().equals("hashCode"))
							return System.identityHashCode(proxy);
						return "<Promise proxy>";
					}
					// Interface-typed parameters that have a "_far" companion are re-typed, and
					// the matching arguments are wrapped as far references by the calling thread's
					// vat.
					final Class[] convertedTypes = convertTypes(farMethod.getParameterTypes());
					final Object[] convertedArgs = convertedTypes == null ? args :
							currentVat().convertArgs(farMethod.getParameterTypes(), convertedTypes, args);
					final Method convertedMethod = convertedTypes == null ? farMethod
							: farMethod.getDeclaringClass().getMethod(farMethod.getName(), convertedTypes);
					// The method must come from a "_far" interface, because stripFarSuffix throws
					// VatException otherwise.
					final Method nearMethod = Vat.findNearMethod(farMethod);
					final PromiseImpl promise2 = new PromiseImpl(Vat.this);
					// Registered as open so that kill() can break it while the source promise is
					// still pending.
					addOpenCallback(promise2);
					promise.whenResolved(new PromiseListener() {
						public void fulfilled(Object o) {
							removeOpenCallback(promise2);
							if (DEBUG)
							System.out.println(currentVatName() + ": invoking " + farMethod + " on " + o.getClass());
							Object result = invokeMethod(asFarReference(o), convertedMethod, convertedArgs);
							if (DEBUG)
							System.out.println("promiseAsProxy: Wrapping result of " + farMethod + ": " + (result == null ? null : result.getClass()));
							unifyCallResultWithPromise(result, promise2);
						}
						
						public void broken(Throwable reason) {
							removeOpenCallback(promise2);
							promise2.brEak(reason);
						}
					});
					return callPostProcess(farMethod, promise2, nearMethod);
				}
			}
		});
	}

	/**
	 * Returns null when no type changes, and callers read that as "convert nothing". For example,
	 * (String, Foo) with Foo_far present gives (String, Foo_far), while (String, int) gives null,
	 * and so does a null or empty array.
	 */
	private Class[] convertTypes(Class[] types) {
		if (types == null || types.length == 0)
			return null;
		else {
			Class[] result = new Class[types.length];
			boolean change = false;
			for (int i = 0; i < types.length; i ++) {
				result[i] = types[i];
				if (types[i].isInterface()) try {
					result[i] = getFarInterface(types[i]);
					change = true;
				} catch (ClassNotFoundException e) {}
			}
			return change ? result : null;
		}
	}

	/**
	 * A source that is already fulfilled fills the target at once; otherwise promiseAsListener
	 * completes the target when the source resolves.
	 */
	private void unifyPromises(Promise src, PromiseImpl target) {
		if (src.isFulfilled())
			target.fulfill(src.getValue());
		else
			src.whenResolved(promiseAsListener(target));
	}

	/**
	 * Keeps the target registered as open until the source resolves. Fulfilment is queued again on
	 * this vat, so the target completes inside one of its turns, while breakage is passed on
	 * directly.
	 */
	private PromiseListener promiseAsListener(final PromiseImpl promise) {
		addOpenCallback(promise);
		return new PromiseListener() {
			public void fulfilled(final Object o) {
				removeOpenCallback(promise);
				Vat.this.enqueue(new Runnable() {
					public void run() {
						promise.fulfill(o);
					}
				});
			}

			public void broken(Throwable reason) {
				removeOpenCallback(promise);
				promise.brEak(reason);
			}
		};
	}

	private synchronized void removeOpenCallback(PromiseImpl promise) {
		openCallbacks.remove(promise);
	}

	private synchronized Promise addOpenCallback(PromiseImpl promise) {
		openCallbacks.add(promise);
		return promise;
	}

	/**
	 * Reflection failures, including an exception thrown by the target method, are rethrown
	 * wrapped in RuntimeException; the far-call runnable catches them and breaks its promise.
	 */
	static Object invokeMethod(Object object, Method method, Object[] args) {
		try {
			if (DEBUG)
				System.out.println(currentVatName() + ": invokeMethod " + describeInterfaces(object) + " " + method);
			return method.invoke(object, args);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	private static String describeInterfaces(Object object) {
		Class c = object.getClass();
		Class[] interfaces_ = c.getInterfaces();
		StringBuffer buf = describeInterfaces(interfaces_);
		return c.getName() + " impl" + buf;
	}

	private static StringBuffer describeInterfaces(Class[] interfaces_) {
		StringBuffer buf = new StringBuffer();
		for (Class i : interfaces_)
			buf.append(" ").append(i.getName());
		return buf;
	}
	
	/**
	 * True from startThread until the loop thread stops; it decides whether enqueue wakes a
	 * waiting thread or starts a new one.
	 */
	private boolean threadRunning;

	/**
	 * Only the change from empty to non-empty wakes or starts the loop, because a non-empty queue
	 * means the loop will reach the new item before it waits. When no thread is running and
	 * startOnDemand is off, the item waits for an explicit turn() or turns().
	 */
	public synchronized void enqueue(Runnable runnable) {
		boolean wasEmpty = queue.isEmpty();
		queue.add(runnable);
		for (VatListener listener: listeners)
			listener.queueSizeChanged(queue.size());
		if (wasEmpty) {
			if (threadRunning) {
				notifyAll();
			} else if (startOnDemand) {
				startThread();
			}
		}
	}

	public synchronized Object registerObject(String name, Object object) {
		Object far = asFarReference(object);
		publicObjects.put(name, far);
		return far;
	}

	/**
	 * @return true if a message was handled
	 */
	public boolean turn() {
		// A thread may run only one turn at a time, so a nested turn is refused even for the same
		// vat.
		if (ThreadToVatMap.hasCurrentVat())
			throw new RuntimeException("Trying to run two turns in same thread: " + ThreadToVatMap.currentVat() + " / " + this);
		ThreadToVatMap.setCurrentVat(this);
		try {
			return doTurn();
		} finally {
			// Cleared in finally so that a turn that throws does not leave the thread bound to
			// this vat.
			ThreadToVatMap.setCurrentVat(null);
		}
	}

	/**
	 * Peeks, counts and pops before running, so the runnable is off the queue while it runs and
	 * may enqueue more work. The lock is held only for the peek and the pop, and any throwable
	 * goes to reportException without ending the loop.
	 */
	protected boolean doTurn() {
		Runnable runnable = peekQueue();
		if (runnable != null) {
			turns ++;
			popQueue();
			try {
				runnable.run();
			} catch (Throwable t) {
				reportException(t);
			}
		}
		return runnable != null;
	}

	/**
	 * Override point for failures in a turn; by default it prints the stack trace.
	 */
	protected void reportException(Throwable t) {
		t.printStackTrace();
	}

	private synchronized Runnable peekQueue() {
		Runnable runnable = null;
		if (! queue.isEmpty())
			runnable = queue.get(0);
		return runnable;
	}

	private synchronized void popQueue() {
		queue.remove(0);
		for (VatListener listener: listeners)
			listener.queueSizeChanged(queue.size());				
	}

	/**
	 * Runs turns until the queue is empty and reports whether at least one ran; three queued
	 * items, for example, make four turn() calls and return true.
	 */
	public boolean turns() {
		if (turn()) {
			while (turn()) {}
			return true;
		} else
			return false;
	}

	public String getName() {
		return name;
	}
	
	public synchronized int getOpenCallbackCount() {
		return openCallbacks.size();
	}
	
	public static Vat currentVat() {
		return ThreadToVatMap.currentVat();
	}
	
	/**
	 * Gives "no vat" when no vat is bound to the calling thread.
	 */
	public static String currentVatName() {
		Vat vat = ThreadToVatMap.getCurrentVat();
		return vat == null ? "no vat" : vat.toString();
	}

	public static void setCurrentVat(Vat vat) {
		ThreadToVatMap.setCurrentVat(vat);
	}

	public static String threadToString(Thread thread) {
		return thread + " (id=" + thread.getId() + ")";
	}
	
	/**
	 * Calls the supplier in a later turn and forwards its promise's outcome to the returned
	 * promise; if the supplier throws, the returned promise is broken.
	 */
	public <A> Promise<A> later(final IRunnable<Promise<A>> runnable) {
		final PromiseMaker<A> promiseMaker = newPromiseMaker();
		enqueue(new Runnable() {
			public void run() {
				try {
					runnable.run().whenResolved(new PromiseListener<A>() {
						public void fulfilled(A a) {
							promiseMaker.fulfill(a);
						}
						
						public void broken(Throwable throwable) {
							promiseMaker.brEak(throwable);
						}
					});
				} catch (Throwable e) {
					promiseMaker.brEak(e);
				}
			}
		});
		return promiseMaker.getPromise();
	}
	
	public static final Promise<Void> VOID = new FulfilledPromise<Void>(null);

	/**
	 * The death report is set first, so new far calls get a broken promise instead of being
	 * queued. Every open promise is then broken, and a waiting loop thread is woken so that it
	 * sees isKilled and exits.
	 */
	public void kill() {
		deathReport = new VatDeathReport("Vat " + this + " has been killed");
		// Iterates over a copy taken under the lock; breaking a promise may add or remove open
		// callbacks.
		List<PromiseImpl> open;
		synchronized (this) {
			open = new ArrayList(openCallbacks);
		}
		for (PromiseImpl promise: open)
			promise.brEak(deathReport);
		synchronized (this) {
			notifyAll();
		}
	}

	public void autoStartStop() {
		setStartOnDemand(true);
		setStopOnDemand(true);
	}
	
	/**
	 * Only a real change of state adjusts the global count, so repeating the same value leaves the
	 * count unchanged.
	 */
	private void setThreadRunning(boolean threadRunning_) {
		if (threadRunning_ && ! threadRunning)
			updateRunningVatCount(1);
		if (! threadRunning_ && threadRunning)
			updateRunningVatCount(-1);
		threadRunning = threadRunning_;
	}

	/**
	 * Number of vats, across all instances, whose loop thread is currently marked running.
	 */
	private static int runningVats = 0;

	public static synchronized int getRunningVatCount() {
		return runningVats;
	}

	private synchronized void updateRunningVatCount(int i) {
		runningVats += i;
	}
	
	/**
	 * Answers calls made on a far reference to a near object owned by this vat.
	 */
	private class FarInvocationHandler implements InvocationHandler {

		private final Object object;

		public FarInvocationHandler(Object object) {this.object = object;	}

		public Object invoke(Object proxy, final Method farMethod, final Object[] args) throws Throwable {
			if (DEBUG)
			System.out.println(currentVatName() + "/" + Vat.this + ": FarInvocationHandler invoke " + farMethod);
			try {
				// __toNear returns the near object only when asked by its own vat; any other
				// FarReference method returns a fresh open promise.
				if (farMethod.getDeclaringClass() == FarReference.class) {
					if (farMethod.getName().equals("__toNear")) {
						if (args[0] == Vat.this) {
							return object;
						} else
							throw new VatException("Wrong vat");
					} else {
						return addOpenCallback(new PromiseImpl(Vat.this));
					}
				} else {
					if (farMethod.getName().equals("toString") && farMethod.getParameterTypes().length == 0)
						return "<Far reference>";
					else {
						final Class[] convertedTypes = convertTypes(farMethod.getParameterTypes());
						final Object[] convertedArgs = convertedTypes == null ? args
								: currentVat().convertArgs(farMethod.getParameterTypes(), convertedTypes, args);
						// Looked up on the object's class with the re-typed parameters;
						// findNearMethod falls back to a match on name and argument count.
						final Method nearMethod = Vat.findNearMethod(object.getClass(), farMethod.getName(),
								convertedTypes == null ? farMethod.getParameterTypes() : convertedTypes);
						// A killed vat queues nothing, and the caller gets a promise already
						// broken with the death report.
						if (deathReport != null)
							return callPostProcess(farMethod, new BrokenPromise(deathReport), nearMethod);
						else {
							final PromiseImpl promise = new PromiseImpl(Vat.this);
							addOpenCallback(promise);
							Vat.this.enqueue(new Runnable() {
								public void run() {
									// Removed from the open set before the call, so a kill()
									// during the call does not break this promise.
									removeOpenCallback(promise);
									Object result;
									try {
										result = invokeMethod(object, nearMethod, convertedArgs);
									} catch (Throwable e) {
										// A failed call breaks the promise instead of reaching
										// reportException.
										promise.brEak(e);
										return;
									}
									if (DEBUG)
									System.out.println("FarInvocationHandler: Wrapping result of " + farMethod + ": " + (result == null ? null : result.getClass()));
									// A Promise result is chained to this promise rather than
									// delivered as a value.
									unifyCallResultWithPromise(result, promise);
								}
							});
							return callPostProcess(farMethod, promise, nearMethod);
						}
					}
				}
			} catch (NoSuchMethodException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Wraps only the arguments whose type was re-typed, and a null array stays null. It runs on
	 * the caller's current vat, so that vat owns the new wrappers.
	 */
	private Object[] convertArgs(Class[] srcTypes, Class[] dstTypes, Object[] args) {
		if (args == null)
			return null;
		else {
			Object[] result = new Object[args.length];
			for (int i = 0; i < args.length; i ++)
				if (srcTypes[i] == dstTypes[i])
					result[i] = args[i];
				else
					result[i] = asFarReference(args[i]);
			return result;
		}
	}

	/**
	 * A method declared to return Promise gets the promise itself; any other return type gets a
	 * proxy of the near method's return type that forwards calls once the promise resolves.
	 */
	private Object callPostProcess(
			Method farMethod,
			Promise promise, Method nearMethod) {
		if (farMethod.getReturnType().equals(Promise.class))
			return promise;
		else
			return promiseAsProxy(promise, nearMethod.getReturnType());
	}
	
	/**
	 * Maps a method of Foo_far back to the method of the same name on Foo, loaded by name.
	 */
	private static Method findNearMethod(Method farMethod) throws NoSuchMethodException, ClassNotFoundException {
		Class nearInterface = Class.forName(stripFarSuffix(farMethod.getDeclaringClass().getName()));
		return findNearMethod(nearInterface, farMethod.getName(), farMethod.getParameterTypes());
	}

	private static String stripFarSuffix(String intrface) {
		if (! intrface.endsWith(FAR_SUFFIX))
			throw new VatException("Not a _far interface: " + intrface);
		else
			return intrface.substring(0, intrface.length() - FAR_SUFFIX.length());
	}

	/**
	 * Tries the exact signature first, then any public method with the same name and argument
	 * count whose parameter types each pass isAssignable. The first match in getMethods order
	 * wins, and NoSuchMethodException is thrown if none matches.
	 */
	private static Method findNearMethod(Class nearClass, String methodName, Class[] farTypes)
			throws NoSuchMethodException {
		try {
			return nearClass.getMethod(methodName, farTypes);
		} catch (NoSuchMethodException e) {
			for (Method method: nearClass.getMethods())
				if (method.getName().equals(methodName)) {
					Class[] types = method.getParameterTypes();
					if (types.length == farTypes.length) {
						boolean match = true;
						for (int i = 0; i < types.length; i ++)
							if (! isAssignable(farTypes[i], types[i])) {
								match = false;
								break;
							}
						if (match)
							return method;
					}
				}
			throw new NoSuchMethodException(nearClass.getName() + "." + methodName + " with " + farTypes.length + " arg(s)");
		}
	}
	
	/**
	 * True when the classes are the same, or when both are interfaces and t2 is named as t1 plus
	 * "_far", as with Foo and Foo_far; no subtype check is made.
	 */
	private static boolean isAssignable(Class t1, Class t2) {
		if (t1 == t2)
			return true;
		else if (t1.isInterface() && t2.isInterface() && (t1.getName() + FAR_SUFFIX).equals(t2.getName()))
			return true;
		else
			return false;
	}

	private static Method findFarMethod(Class farClass, Method nearMethod) throws NoSuchMethodException {
		return farClass.getMethod(nearMethod.getName(), nearMethod.getParameterTypes());
	}
	
	private void unifyCallResultWithPromise(Object result, PromiseImpl promise) {
		if (result instanceof Promise)
			unifyPromises((Promise) result, promise);
		else
			promise.fulfill(result);
	}
	
	public String toString() {
		return name;
	}
	
	private VatDeathReport deathReport;

	public void setStartOnDemand(boolean b) {
		this.startOnDemand = b;
	}

	public void setStopOnDemand(boolean b) {
		this.stopOnDemand = b;
	}
	
	public boolean queueNotEmpty() {
		return ! queue.isEmpty();
	}

	/**
	 * True only while this vat is bound to the calling thread, as during one of its turns.
	 */
	public boolean inEventLoop() {
		return hasCurrentVat() && currentVat() == this;
	}

	public void assertInEventLoop() {
		if (! inEventLoop())
			throw new VatException("Not in event loop of vat " + this
					+ " (actual vat: " + (hasCurrentVat() ? currentVat() : "none") + ")");
	}
	
	public synchronized boolean isKilled() {
		return deathReport != null;
	}

	public synchronized VatDeathReport getDeathReport() {
		return deathReport;
	}

	/**
	 * The timer only delays the enqueue; the runnable itself still runs in a turn of this vat.
	 */
	public void enqueueLater(long ms, final Runnable runnable) {
		VatTimer.getInstance().schedule(
				new Runnable() {
					public void run() {
						enqueue(runnable);
					}
				}, ms);
	}

	public static int getThreadCreationCount() {
		return threadCreationCount;
	}

	/**
	 * Affects only threads started after this call.
	 */
	public synchronized void setThreadPool(IThreadPool threadPool) {
		this.threadPool = threadPool;
	}


}
