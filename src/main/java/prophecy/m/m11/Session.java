/*
 * An empty Lifeform subclass that adds no state or behaviour.
 */
package prophecy.m.m11;

import prophecy.common.lifeform.Lifeform;

public class Session extends Lifeform
	{
	}
