/*
 * Unfreezer whose result is the data string itself, unchanged.
 */
package prophecy.m.m13;

public class StringUnfreezer implements Unfreezer {
    public Object unfreeze(String data) {
        return data;
    }
}
