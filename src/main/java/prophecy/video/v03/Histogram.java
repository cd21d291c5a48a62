package prophecy.video.v03;

import cytaren.util.Function;

import prophecy.common.image.BWImage;

/**
 * A somewhat rudimentary grayvalue histogram implementation.
 */
public class Histogram {

    /**
     * One bucket per grey level. Pixels are taken as 0..1 and scaled by 255, so 0.5 lands in
     * bucket 127 and 1.0 in bucket 255.
     */
    double [] data = new double[256];
    private int sum;

    public Histogram(BWImage image) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                data[(int)(image.getPixel(x, y) * 0xFF)]++;
            }
        }
        // The pixel count, equal to the total of data.
        sum = image.getHeight() * image.getWidth();
    }
    
    public Histogram(double [] data) {
        this.data = data;
        sum = 0;
        for (int i = 0; i < data.length; i++) {
            // sum is an int, so fractional data, as from map, is truncated on each add.
            sum += data[i];
        }
    }

    /**
     * Return the brightness level of the bucket such that a
     * certain percentage of the pixels have a darker value.
     * @param percentage A number between 0 and 1.
     * @return A brightness level, bucketed by 1/255.
     */
    public double getThresholdBrightness(double percentage) {
        int i = 0;
        // With 100 pixels and percentage .05 the target is 5. Buckets are added until at least 5
        // are counted, and the index after the last one is returned. It stops at 255, so the
        // result never exceeds 1.0, and percentage 0 gives 0.
        int target = (int)(percentage * sum);
        // This local shadows the field sum.
        int sum = 0;
        while (sum < target && i < 255) {
            sum += data[i++];
        }
        return i / 255.0;
    }

    /**
     * Return the number of sections in the histogram.
     */
    public int getSections() {
        return data.length;
    }

    /**
     * Return the raw data, directly.
     */
    public double[] getData() {
        return data;
    }

    public int getSum() {
        return sum;
    }

    public double getMaxValue() {
        double max = 0;
        for (double value : data)
            max = Math.max(max, value);
        return max;
    }

    /**
     * Return an individual data item.
     */
    public double getData(int section) {
        return data[section];
    }

    /**
     * Calculate the cumulative data.
     */
    public Histogram integrate() {
        double [] newData = new double[data.length];
        double sum = 0;
        for (int i = 0; i < data.length; i++) {
            // Running total, so [1,2,3] becomes [1,3,6] and the last entry is the overall count.
            newData[i] = sum += data[i];
        }
        return new Histogram(newData);
    }

    /**
     * Map the histogram data through some function.
     */
    public Histogram map(Function<Double, Double> function) {
        double [] newData = new double[data.length];
        for (int i = 0; i < data.length; i++) {
            newData[i] = function.get(data[i]);
        }
        // The new Histogram recomputes its sum from the mapped data.
        return new Histogram(newData);
    }
}
