/*
 * Holds a colour as three float channels and converts to and from packed 0xRRGGBB ints; getColor,
 * getHexString and toString all go through getInt, which clamps and rounds each channel. Equality
 * compares the exact floats, so two colours with the same hex string can still be unequal.
 */
package prophecy.common.image;

import java.awt.Color;

/**
 * A colour with red, green and blue from 0 to 1.
 */
public class RGB {

    public float r, g, b;

    public RGB(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public RGB(double r, double g, double b) {
        this((float) r, (float) g, (float) b);
    }

    public RGB(double grey) {
        this(grey, grey, grey);
    }

    public RGB(Color color) {
        this(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f);
    }

    /** From 0xRRGGBB. */
    RGB(int rgb) {
        this(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
    }

    /** As 0xRRGGBB, each part rounded and kept within 0..255. */
    int getInt() {
        return (toByte(r) << 16) | (toByte(g) << 8) | toByte(b);
    }

    /**
     * Clamps to 0..1 before scaling, e.g. 0.5 gives round(127.5) = 128, 1.3 gives 255 and -0.2
     * gives 0.
     */
    private static int toByte(float f) {
        return Math.round(Math.max(0, Math.min(1, f)) * 255);
    }

    public Color getColor() {
        return new Color(getInt());
    }

    /** E.g. "ff8000". */
    public String getHexString() {
        return String.format("%06x", getInt());
    }

    public boolean equals(Object o) {
        if (!(o instanceof RGB)) return false;
        RGB c = (RGB) o;
        return r == c.r && g == c.g && b == c.b;
    }

    public int hashCode() {
        return Float.floatToIntBits(r) * 961 + Float.floatToIntBits(g) * 31 + Float.floatToIntBits(b);
    }

    public String toString() {
        return "RGB " + getHexString();
    }
}
