/*
 * Filters a bag's snapshot by class. One helper removes every instance of the class from the bag,
 * and the other copies the instances into a new list typed as that class.
 */
package prophecy.m.m37;

import java.util.ArrayList;
import java.util.List;

import prophecy.t.t08.Bag;

public class BagUtil {
	public static void removeAll(Bag<Object> bag, Class aClass) {
		for(Object o : bag.getSnapshot()) {
			if (aClass.isInstance(o)) {
				bag.remove(o);
			}
		}
	}
	public static <A> List<A> getObjects(Bag<Object> bag, Class<A> aClass) {
		List<A> result = new ArrayList();
		for(Object o : bag.getSnapshot()) {
			if (aClass.isInstance(o)) {
				result.add((A) o);
			}
		}
		return result;
	}

}
