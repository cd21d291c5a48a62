/*
 * Variant of ObjectCollectorPanel whose drop area is a DirView of the monitored directory, so
 * dropped objects are followed by the files they produce.
 */
package prophecy.m.m23;

import javax.swing.JComponent;

import prophecy.m.m19.DirMonitor;

/**
 * An object collector panel.
 * Example #2.
 */
public class ObjectCollectorPanel2 extends ObjectCollectorPanel {

	private DirMonitor dirMonitor;
	
	public ObjectCollectorPanel2(ObjectCollector collector, DirMonitor dirMonitor) {
		// Must be set before init, because init calls the overridden makeDropComponent, which
		// reads dirMonitor.
		this.dirMonitor = dirMonitor;
		super.init(collector);
	}
	
	//---- makeDropComponent
	
	@Override
    protected JComponent makeDropComponent() {
	    return new DirView(dirMonitor);
    }
}
