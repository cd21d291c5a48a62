/*
 * Starts the collector demo. An ObjectCollector stores objects under the "m23" memory directory
 * and lives in a ProphecyEnv with Servants and a StringToFileConverter. It is shown in an
 * ObjectCollectorPanel that accepts dropped objects.
 */
package prophecy.m.m23;

import cytaren.util.GUIUtil;

import java.awt.Dimension;

import prophecy.common.Prophecy;
import prophecy.common.lifeform.ProphecyEnv;
import prophecy.common.lifeform.Servants;

/**
 * The M23 ObjectCollector toy.
 */
public class M23 {

	public static void main(String[] args) {

		ObjectCollector collector = new ObjectCollector(Prophecy.memoryDir() + "m23");
		
		ProphecyEnv env = new ProphecyEnv(collector);
		env.add(new Servants());
		env.add(new StringToFileConverter());
		
		ObjectCollectorPanel panel = new ObjectCollectorPanel(collector);
		GUIUtil.showMainFrame("M23: Object Collector", panel, new Dimension(300, 600));
	}
}
