/*
 * Holds the calculation and thanks counters and can be frozen to a text tree and restored. freeze
 * writes both counts under the keys calculations and thanks and names the nested Unfreeze class.
 * Unfreeze parses that text into a new instance. The happy flag is not stored; idleImpl recomputes
 * it from the counts.
 */
package prophecy.m.m12;

import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import javax.swing.Icon;

import prophecy.common.Freezable;
import prophecy.common.FrozenObject;
import prophecy.common.Prophecy;
import prophecy.common.lifeform.Lifeform;
import prophecy.m.m13.Unfreezer;

public class CalculatorStats extends Lifeform implements Freezable
	{
	private Counter calculationCounter = new Counter();
	private Counter thanksCounter = new Counter();
	private boolean happy;

	public Counter getCalculationCounter() {return calculationCounter;}

	public Counter getThanksCounter() {return thanksCounter;}

	public FrozenObject freeze()
		{
		Tree tree = toTree();
		return new FrozenObject(Unfreeze.class, tree.toString());
		}

	protected Tree toTree()
		{
		Tree tree = new Tree();
		tree.setInt("calculations", getCalculationCounter().get());
		tree.setInt("thanks", getThanksCounter().get());
		return tree;
		}

	public void setHappy(boolean happy)
		{
		if (this.happy != happy)
			{
			this.happy = happy;
			// The icon is cleared only when the mood changes; makeIcon picks the icon from the
			// flag.
			setIcon(null);
			}
		}
	
	public Icon makeIcon()
		{
		return happy ? Prophecy.happyIcon() : Prophecy.flatIcon();
		}

	public static class Unfreeze implements Unfreezer
		{
		public Object unfreeze(String data)
			{
			Tree tree = TreeUtil.textToTree(data);
			CalculatorStats stats = new CalculatorStats();
			stats.logActivity("unfreezing");
			stats.fromTree(tree);
			// Marks the restored instance so that it can be told apart from a fresh one.
			stats.setStatus("unfrozen");
			return stats;
			}
		}

	protected void fromTree(Tree tree)
		{
		getCalculationCounter().set(tree.getInt("calculations"));
		getThanksCounter().set(tree.getInt("thanks"));
		}

	protected void idleImpl()
		{
		super.idleImpl();
		// Happy while there is at least one thanks per ten calculations. 30 calculations and 3
		// thanks give 30 >= 30, which is happy; 2 thanks give 20 < 30, which is not. 0
		// calculations and 0 thanks count as happy.
		setHappy(thanksCounter.get() * 10 >= calculationCounter.get());
		}
	}
