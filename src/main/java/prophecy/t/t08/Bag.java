package prophecy.t.t08;

import cytaren.util.Lizt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A thread-safe bag of objects; getSnapshot gives a copy to iterate over.
 */
public class Bag<T> {
	private List<T> objects = new ArrayList<T>();

	public synchronized void add(T object) {
		objects.add(object);
	}

	public synchronized void addAll(Collection<? extends T> c) {
		objects.addAll(c);
	}

	public synchronized void remove(Object object) {
		// Removes only the first equal object.
		objects.remove(object);
	}

	public synchronized void clear() {
		objects.clear();
	}

	public synchronized Lizt<T> getSnapshot() {
		// Iterate the snapshot, not objects, outside the lock.
		return new Lizt<T>(objects);
	}
}
