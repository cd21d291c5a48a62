/*
 * Base of Row and Col: a rectangle with a quality score, printed as short class name, rectangle
 * and quality to one decimal.
 */
package prophecy.video.v12;

import cytaren.util.ObjectUtil;
import cytaren.util.StringUtil;

import java.awt.Rectangle;

public class Shape {

    /**
     * For Row and Col, position and size are counted in clip-grid cells, not pixels.
     */
    protected Rectangle rect;
    protected double quality;

    public Shape(Rectangle rect, double quality) {
        this.rect = rect;
        this.quality = quality;
    }

    public Rectangle getRect() {
        return rect;
    }

    public double getQuality() {
        return quality;
    }

    @Override
    public String toString() {
        return ObjectUtil.shortenClassName(getClass().getName()) + " " + rect + " q=" + StringUtil.formatDouble(quality, 1);
    }
}
