package prophecy.e.e05;

// A boolean with an amount of fuzzyness (from 0.0 to 1.0). (Over- & under-flow is not prevented.)
public class FuzzyBool {
    //---------------------------------------------------------------------
    private final float value;

    //---------------------------------------------------------------------
    public FuzzyBool(boolean b) {
        value = b? 1: 0;
    }

    public FuzzyBool(float value) {
        this.value = value;
    }

    //---------------------------------------------------------------------
    public float getValue() {
        return value;
    }

    public boolean asBoolean() {
        // 0.5 and above count as true.
        return value>=0.5f;
    }

    //---------------------------------------------------------------------
    // return the proportion of pro between pro and contra
    public static FuzzyBool proContra(int pro, int contra) {
        // Example: 3 pro and 1 contra give 0.75; with no votes the result is the neutral 0.5.
        return new FuzzyBool(pro+contra==0? 0.5f: (float)pro / (pro+contra));
    }

    public static FuzzyBool distances(double distanceA, double distanceB) {
        // The nearer distance wins: A at 1 and B at 3 give 0.75, leaning towards true.
        return new FuzzyBool(distanceA+distanceB==0? 0.5f: (float) (distanceB / (distanceA+distanceB)));
    }
}
