/*
 * Wraps any object for line rendering. A String is quoted with Tree.quoteString, and any other
 * object is rendered as it is.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.Lizt;
import cytaren.util.Tree;

import prophecy.common.InspectionProxy;
import prophecy.common.gui.RenderToLine;

public class SomeObject implements RenderToLine, InspectionProxy {

	private Object object;

	public SomeObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public Lizt<Object> renderToLine() {
		if (object instanceof String)
			return Lizt.of(Tree.quoteString((String) object));
		return Lizt.of(object);
	}

}
