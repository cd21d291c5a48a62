/*
 * Global defaults that each Vat copies when it is constructed. All three start true, so new vats
 * start and stop their loop threads on demand unless these are changed before construction.
 */
package cytaren.vats;

public class VatDefaults {
    static boolean safety = true;
    static boolean startOnDemand = true;
    static boolean stopOnDemand = true;

    public static boolean getSafety() {
        return safety;
    }

    public static void setSafety(boolean b) {
        safety = b;
    }

    public static boolean getStartOnDemand() {
        return startOnDemand;
    }

    public static void setStartOnDemand(boolean startOnDemand) {
        VatDefaults.startOnDemand = startOnDemand;
    }

    public static boolean getStopOnDemand() {
        return stopOnDemand;
    }

    public static void setStopOnDemand(boolean stopOnDemand) {
        VatDefaults.stopOnDemand = stopOnDemand;
    }
}
