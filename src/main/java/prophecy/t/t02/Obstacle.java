/*
 * Holds an optional reason that stands in for a failed result, so a method like
 * DynDNSCheckIP.getIP can return it in place of a value. toString prints a plain "Obstacle" when
 * there is no reason, and otherwise appends the reason as rendered by ObjectUtil.nice.
 */
package prophecy.t.t02;

import cytaren.util.ObjectUtil;

public class Obstacle {
	// --------------------------------------------------------------------------------------------------------
	private Object reason;

	// --------------------------------------------------------------------------------------------------------
	public Obstacle() {
	}

	// --------------------------------------------------------------------------------------------------------
	public Obstacle(Object reason) {
		this.reason = reason;
	}

	// --------------------------------------------------------------------------------------------------------
	public Object getReason() {
		return reason;
	}

	// --------------------------------------------------------------------------------------------------------
	@Override
	public String toString() {
		return reason == null ? "Obstacle" : "Obstacle: " + ObjectUtil.nice(reason);
	}

	// --------------------------------------------------------------------------------------------------------
}
