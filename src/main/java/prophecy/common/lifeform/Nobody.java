/*
 * Single shared Lifeform reached through get, whose isSomebody returns false.
 */
package prophecy.common.lifeform;

public class Nobody extends Lifeform {
    private static Nobody nobody = new Nobody();

    private Nobody() {
    }

    public static Nobody get() {
        return nobody;
    }

    public boolean isSomebody() {
        return false;
    }
}
