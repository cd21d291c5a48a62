/*
 * An empty base type for needs; NeedsMember is the concrete kind used here.
 */
package prophecy.m.m12;

public class Need
	{
	}
