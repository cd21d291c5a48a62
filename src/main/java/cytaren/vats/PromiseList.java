/*
 * Waits on a collection of promises and, once all have resolved, resolves to the list of their
 * values in input order, or breaks with the first reason received. Null entries are dropped, so an
 * empty or all-null input fulfills at once with an empty list.
 */
package cytaren.vats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class PromiseList<A> extends EncapsulatedPromiseMaker<List<A>> {

	private List<Promise<A>> promises = new ArrayList<Promise<A>>();
	private int numResolved;
	private Throwable reason;

	public PromiseList(Collection<Promise<A>> p) {
		super();
		numResolved = 0;
		for (Promise<A> promise : p) {
			if (promise != null) {
				promises.add(promise);
			}
		}

		for (int i = 0; i < promises.size(); i++) {
			final int listenerIndex = i;
			promises.get(i).whenResolved(new PromiseListener<A>() {

				public void fulfilled(A value) {
					numResolved++;
					promiseResolved(listenerIndex, value);
					checkAllResolved();
				}

				public void broken(Throwable r) {
					numResolved++;
					if (reason == null) {
						reason = r;
					}
					checkAllResolved();
				}
			});
		}

		// Covers the case of no promises, where no listener would ever call this.
		checkAllResolved();
	}

	public PromiseList(Promise<A>... p) {
		this(Arrays.asList(p));
	}

	private void checkAllResolved() {
		// The isResolved guard stops a second resolution if this check runs again.
		if (allResolved() && !isResolved()) {
			if (reason != null) {
				// there was an error in at least one of the promises
				brEak(reason);
			}
			else {
				List<A> values = new ArrayList<A>();
				for (Promise<A> p : promises) {
					values.add(p.getValue());
				}
				fulfill(values);
			}
		}
	}

	private boolean allResolved() {
		return numResolved >= promises.size();
	}

	/** Called when an individual promise is resolved successfully */
	protected void promiseResolved(int listenerIndex, A value) {
		// override in subclasses
	}
}
