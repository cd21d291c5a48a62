/*
 * Contract for ID generators: fileFound reports existing names, and makeID yields the next ID.
 */
package prophecy.m.m10;

public interface IdMaker
	{
	public void fileFound(String aFileName);
	public String makeID();
	}
