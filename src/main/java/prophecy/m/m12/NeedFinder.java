/*
 * On each idle pass, asks every HasNeeds inhabitant of its environment for its needs and keeps the
 * combined list.
 */
package prophecy.m.m12;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Lifeform;

public class NeedFinder extends Lifeform
	{
	private List<Need> needs = new ArrayList<Need>();

	protected void idleImpl()
		{
		if (getEnvironment() != null)
			{
			// A fresh list on each pass means needs that have been met drop out; outside an
			// environment, the old list stays.
			List<Need> needs = new ArrayList<Need>();
			for (Lifeform lifeform : getEnvironment().getInhabitants())
				if (lifeform instanceof HasNeeds)
					((HasNeeds) lifeform).getNeeds(needs);

			setNeeds(needs);
			}
		}

	public void setNeeds(List<Need> needs) {this.needs = needs;}
	public List<Need> getNeeds() {return needs;}

	public String toString()
		{
		// Shows the count and only the first need, for example "RequirementFinder [1] " followed
		// by that need's text.
		String s = "RequirementFinder [" + needs.size() + "]";
		if (needs.isEmpty() == false)
			s += " " + needs.get(0);
		return s;
		}
	}
