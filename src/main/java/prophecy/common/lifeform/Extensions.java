/*
 * Per-object store of one value per class key; putting null removes the key, so get then returns
 * null.
 */
package prophecy.common.lifeform;

import java.util.HashMap;
import java.util.Map;

public class Extensions {
	private Map<Class, Object> map = new HashMap();
	
	public <A> void put(Class<A> main, A extension) {
		if(extension == null) map.remove(main);
		else map.put(main, extension);
	}

	public <A> A get(Class<A> main) {
		return (A) map.get(main);
	}
}
