/*
 * Describes a request to run the given object; OmnivoreScript.run returns whatever the finder
 * supplies.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.Lizt;

import prophecy.common.gui.RenderToLine;

public class RunSpec implements Spec, RenderToLine {

	private Object object;
	
	public RunSpec(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public Lizt<Object> renderToLine() {
		return Lizt.of("RunSpec", object);
	}

}
