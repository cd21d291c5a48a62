/*
 * An empty class with no state or behaviour.
 */
package prophecy.m.m12;

public class Needs
	{
	}
