package prophecy.m.m17;

import cytaren.util.StringUtil;

/**
 * Records how long a ULF took to settle, measured in idle cycles and CPU seconds.
 */
public class Timing {
	private int idleCycles;
	private double cpuTime;
	
	public Timing(int idleCycles, double cpuTime) {
		this.idleCycles = idleCycles;
		this.cpuTime = cpuTime;
	}
	
  /**
   * The number of idle cycles to result stability.
   */
	public int getIdleCycles() { return idleCycles; }

 /**
  * The time spent to reach stability, in seconds.
  */
	public double getCpuTime() { return cpuTime; }
	
	public String toString() {
		// For example, 3 idle cycles and 0.25 seconds render as something like "3 icycles, 0.3 s
		// CPU", with one decimal place.
		return StringUtil.n(idleCycles, "icycle") + ", " +
			StringUtil.formatDouble(cpuTime, 1) + " s CPU";
	}
}
