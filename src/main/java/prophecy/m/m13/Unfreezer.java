package prophecy.m.m13;

/**
 * Turns the string data held by a frozen object back into an object.
 */
public interface Unfreezer {
	/**
	 * Returns an object built from the given data.
	 */
	public Object unfreeze(String data);
}
