/*
 * Lifeform whose activity repeats an Update step at the given interval. Each step logs "Updating"
 * and calls update on the wrapped Updatable.
 */
package prophecy.m.m23;

import cytaren.util.ObjectUtil;
import cytaren.util.Updatable;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;
import prophecy.m.m09.Repeat;

/**
 * An Updater updates the stated Updatable repeatedly.
 */
public class Updater extends Lifeform {

	private Updatable updatable;
	
	public Updater(Updatable updatable, double interval) {
		this.updatable = updatable;
		setActivity(new Repeat(interval, new Update()));
	}
	
	//---- update
	
	public class Update extends Activity {
		@Override
		protected void idleImpl() throws Exception {
			logActivity("Updating");
			updatable.update();
		}
	}
	
	//---- toString
	
	@Override
	public String toString() {
		// Identifies the updater by the nice form of its target.
		return "Updater | " + ObjectUtil.nice(updatable);
	}
}
