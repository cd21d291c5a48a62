package prophecy.m.m12;

import prophecy.common.lifeform.ProphecyEnv;
import prophecy.common.lifeform.Servants;
import prophecy.m.m05.Calculator;

/**
 * This is a "black-box" test, it actually opens a GUI to see what happens
 */
public class CalculatorTest
	{
	public static void main(String[] args)
		{
		// Black-box setup; the counter has no persistence, so NeedFinder should report that need.
		ProphecyEnv env = new ProphecyEnv(new Calculator());
		env.add(new Servants());
		env.add(new NeedFinder());
		env.add(new Counter());
		env.add(new Question("1+1"));
		env.showMainFrame();
		}
	}
