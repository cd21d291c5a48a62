/*
 * Tracks the smallest and largest value added, both starting as NaN, and maps values linearly into
 * another range. For this range (2,6) and target (0,1), the value 5 maps to 0 + 3/4 × 1 = 0.75.
 * When min equals max, float division gives NaN or infinity.
 */
package prophecy.e.e12;

/**
 * Determines the range of values that are coming in.
 *
 *
 */
public class Range {
    float min=Float.NaN, max=Float.NaN;

    public Range() {
    }
    public Range(float min, float max) {
        this.max = max;
        this.min = min;
    }

    public void addExample(float example) {
        if (Double.isNaN(min) || example < min) min=example;
        if (Double.isNaN(max) || example > max) max=example;
    }

    public static void main(String[] args) {
        Range range = new Range();
        range.addExample(5);
        System.out.println(range);
    }

    @Override
    public String toString() {
        return "(" + min + ", " + max + ")";
    }

    public float scaleTo(Range range, float value) {
        return range.min + (value-min)/(max-min) * (range.max-range.min);
    }
}
