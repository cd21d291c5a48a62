/*
 * Assembles a calculator environment whose stats survive restarts. It holds an AutoFreezer bound
 * to autofreeze.tree in the memory directory, and stats either restored from that file or made
 * fresh. The Calculator, a CalcStatsMaintainer and an Introducer complete it.
 */
package prophecy.m.m12;

import cytaren.util.FileTreePersistence;

import java.util.List;

import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.LiveEnvironment;
import prophecy.m.m05.Calculator;

public class CalculatorEnv extends LiveEnvironment
	{
	private Calculator calculator;
	private CalculatorStats stats;

	public CalculatorEnv(String memoryDir)
		{
		AutoFreezer autoFreezer = new AutoFreezer(new FileTreePersistence(memoryDir + "/autofreeze.tree"));
		// Unfreezing runs before the stats exist, so makeStats can choose between restored and
		// fresh stats.
		List<Object> unfrozen = autoFreezer.unfreezeAll();
		add(autoFreezer);

		makeStats(unfrozen);
		
		calculator = new Calculator();
		add(calculator);

		add(stats);
		add(new CalcStatsMaintainer());
		
		add(new Introducer());
		}

	private void makeStats(List<Object> unfrozen)
		{
		// An empty result means nothing was stored, so counting starts fresh; otherwise the first
		// unfrozen object is used as the stats.
		if (unfrozen.isEmpty())
			stats = new CalculatorStats();
		else
			{
			System.out.println("Got stats from disk");
			// TODO check for more than one...
			stats = (CalculatorStats) unfrozen.get(0);
			}
		}

	public Calculator getCalculator() {return calculator;}
	public CalculatorStats getStats() {return stats;}
	}
