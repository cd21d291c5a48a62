/*
 * Describes a request for something that flattens the given object; FlattenFrameScript passes the
 * result it finds to run.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.Lizt;

import prophecy.common.gui.RenderToLine;

public class ObjectFlattenerSpec implements Spec, RenderToLine {

	private Object object;

	public ObjectFlattenerSpec(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}
	
	public Lizt<Object> renderToLine() {
		return Lizt.of("ObjectFlattenerSpec", object);
	}

}
