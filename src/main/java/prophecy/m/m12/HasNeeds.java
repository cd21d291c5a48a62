/*
 * Implementers append their unmet needs to a list the caller supplies, so one list can gather the
 * needs of many objects.
 */
package prophecy.m.m12;

import java.util.List;

public interface HasNeeds
	{
	public void getNeeds(List<Need> list);
	}
