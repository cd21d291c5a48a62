/*
 * Its constructor accepts any object and keeps nothing from it.
 */
package prophecy.m.m12;

public class BeanFreezer
	{
	public BeanFreezer(Object bean)
		{
		}
	}
