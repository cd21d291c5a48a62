/*
 * Same setup as M23, plus a DirMonitor on the collector's directory that an Updater refreshes with
 * interval 1.0. The panel is an ObjectCollectorPanel2, whose drop area lists the directory's files
 * instead of a log.
 */
package prophecy.m.m23;

import cytaren.util.GUIUtil;

import java.awt.Dimension;

import prophecy.common.Prophecy;
import prophecy.common.lifeform.ProphecyEnv;
import prophecy.common.lifeform.Servants;
import prophecy.m.m19.DirMonitor;

/**
 * The M23 ObjectCollector toy.
 * Example #2: Showing the directory contents.
 */
public class M23b {

	public static void main(String[] args) {

		String dir = Prophecy.memoryDir() + "m23";
		
		ObjectCollector collector = new ObjectCollector(dir);
		
		ProphecyEnv env = new ProphecyEnv(collector);
		env.add(new Servants());
		env.add(new StringToFileConverter());
		
		// The monitor watches the same dir string the collector was given, so files stored by the
		// collector show up in the panel's list.
		DirMonitor dirMonitor = new DirMonitor(dir);
		env.add(dirMonitor);
		env.add(new Updater(dirMonitor, 1.0));
		
		ObjectCollectorPanel2 panel = new ObjectCollectorPanel2(collector, dirMonitor);
		
		GUIUtil.showMainFrame("M23b: Object Collector", panel, new Dimension(300, 600));
	}
}
