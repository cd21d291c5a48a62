package prophecy.m.m17;

import prophecy.common.RevolvingSuccessMeter;
import prophecy.common.lifeform.Lifeform;

/**
 * Holds a class to make instances of, together with a success meter.
 */
public class InstanceMaker extends Lifeform {
	private Class theClass;
	/**
	 * Keeps a success history for this maker. The meaning of 3 belongs to RevolvingSuccessMeter.
	 */
	private RevolvingSuccessMeter successMeter = new RevolvingSuccessMeter(3);

	public InstanceMaker(Class theClass) {
		this.theClass = theClass;
	}

	public Class getTheClass() { return theClass; }
}
