/*
 * Keeps its component's tooltip listing the extensions installed on that component. A Swing timer
 * with a 1000 ms interval rebuilds the text each tick, so extensions added or replaced later show
 * up within about a second.
 */
package prophecy.m.m27;

import cytaren.util.ObjectUtil;
import cytaren.util.StringUtil;
import cytaren.util.SwingTimerHelper;

import java.util.ArrayList;
import java.util.List;

public class CEExtensionsTooltip extends CExtension {

	public void postInstall () {
		new SwingTimerHelper(new Runnable() { public void run () {
			List<String> list = new ArrayList<String>();
			for (CExtension extension: ExtensionRegistry.getExtensions(component).getExtensions())
				list.add(ObjectUtil.nice(extension));
			// An empty registry gives "No extensions"; two entries a and b give "Extensions: a,
			// b".
			component.setToolTipText(list.isEmpty() ? "No extensions" : "Extensions: " + StringUtil.join(", ", list));
		}}, 1000).installOn(component);
	}

	@Override public CExtension clone () {
		return new CEExtensionsTooltip();
	}
}
