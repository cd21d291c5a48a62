/*
 * Copies the growth of a Calculator's total calculation count into the calculation counter of a
 * CalculatorStats. Both objects are picked up from introductions. Until both are known it does
 * nothing and reports that it is waiting.
 */
package prophecy.m.m12;

import prophecy.common.lifeform.Lifeform;
import prophecy.m.m05.Calculator;

public class CalcStatsMaintainer extends Lifeform
	{
	private Calculator calculator;
	private int totalCalculations;
	private CalculatorStats stats;

	public void introduce(Lifeform lifeform)
		{
		super.introduce(lifeform);
		if (lifeform instanceof Calculator) setCalculator((Calculator) lifeform);
		if (lifeform instanceof CalculatorStats) stats = (CalculatorStats) lifeform;
		}

	public void setCalculator(Calculator calculator)
		{
		if (calculator != this.calculator)
			{
			this.calculator = calculator;
			// Records the current total as a baseline, so calculations made before connecting are
			// not added to the stats.
			totalCalculations = calculator.getTotalCalculations();
			}
		}

	protected void idleImpl()
		{
		if (calculator == null || stats == null) return;
		// For example, a baseline of 10 and a total of 13 give a diff of 3: the counter rises by 3
		// and the baseline becomes 13. A zero or negative diff changes nothing.
		int diff = calculator.getTotalCalculations() - totalCalculations;
		if (diff > 0)
			{
			log("Updated " + totalCalculations + " => " + (totalCalculations + diff));
			totalCalculations += diff;
			stats.getCalculationCounter().increment(diff);
			}
		}

	public String getStatus()
		{
		return (calculator == null || stats == null) ? "waiting for connections" : "ready";
		}
	}
