/*
 * Opens the calculator window with fresh stats and without CalculatorEnv, so no AutoFreezer or
 * stats maintainer is set up here.
 */
package prophecy.m.m12;

import prophecy.common.Application;
import prophecy.m.m05.Calculator;

public class M12 extends Application
	{
	public M12()
		{
		Calculator calculator = new Calculator();
		CalculatorGUI gui = new CalculatorGUI(calculator, new CalculatorStats());
		showFinalFrame(gui.asFrame());
		}
	}
