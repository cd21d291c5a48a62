package prophecy.omnivore.o.o01;

import cytaren.util.MultiMap;

import java.util.List;

/**
	Finder that asks the finders registered under the search's class name.
*/
public class Finder1 implements Finder {

	private MultiMap<String, Finder> findersByClass = new MultiMap<String, Finder>();

	/**
	 * Looks up by the Search object's own class name, not by the spec's class.
	 */
	public Object find(Search search) {
		Class specClass = search.getClass();
		List<Finder> finders = findersByClass.get(specClass.getName());
		// The first non-null result wins; later finders are not asked.
		for (Finder finder : finders) {
			Object result = finder.find(search);
			if (result != null)
				return result;
		}
		return null;
	}

}
