package prophecy.common.gui;

import cytaren.util.Lizt;

/**
 * Objects that lay themselves out as a row of labels and nested objects.
 */
public interface RenderToLine {
	/* a list of strings (shown as labels) and other objects (shown as JObjects) */
	public Lizt<Object> renderToLine();
}
