/*
 * An integer counter that also declares a need. While no TreePersistence is set, getNeeds reports
 * its persistence field as missing, for a NeedFinder to collect.
 */
package prophecy.m.m12;

import cytaren.util.TreePersistence;

import java.util.List;

import prophecy.common.lifeform.Lifeform;

public class Counter extends Lifeform implements HasNeeds
	{
	private TreePersistence persistence;

	private int value;

	public void getNeeds(List<Need> list)
		{
		// The need disappears once setPersistence is given a non-null value.
		if (persistence == null)
			list.add(new NeedsMember(this, "persistence", TreePersistence.class));
		}

	public TreePersistence getPersistence() {return persistence;}
	public void setPersistence(TreePersistence persistence) {this.persistence = persistence;}
	public int get() {return value;}
	public void set(int value) {this.value = value;}
	public void increment() {value++;}
	/**
	 * Any diff is added as is, so a negative one lowers the value.
	 */
	public void increment(int diff) {value += diff;}
	}
