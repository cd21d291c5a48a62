/*
 * Describes a request to convert an object to a target class; OmnivoreScript.cast builds it, and
 * finders read both fields.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.Lizt;

import prophecy.common.gui.RenderToLine;

public class CastSpec implements Spec, RenderToLine {

	private Object object;
	private Class targetClass;

	public CastSpec(Object object, Class targetClass) {
		this.object = object;
		this.targetClass = targetClass;
	}

	public Object getObject() {
		return object;
	}

	public Class getTargetClass() {
		return targetClass;
	}

	public Lizt<Object> renderToLine() {
		// The object is wrapped in SomeObject, so a string object is shown quoted by
		// Tree.quoteString.
		return Lizt.of("Convert", new SomeObject(object), "to", targetClass);
	}

}
