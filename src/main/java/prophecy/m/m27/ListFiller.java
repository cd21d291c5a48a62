/*
 * A Lifeform that, in runOnce, adds a "hello" label to the given component list.
 */
package prophecy.m.m27;

import java.util.Collection;

import prophecy.common.Source;
import prophecy.common.lifeform.Lifeform;

public class ListFiller extends Lifeform {
	private ComponentList componentList;
	private Source<Collection> source;

	public ListFiller (ComponentList componentList, Source<Collection> source) {
		this.componentList = componentList;
		this.source = source;
	}

	protected void runOnce () {
		// Each label brings its own rollover extension.
		componentList.add(new JString("hello"));
	}
}
