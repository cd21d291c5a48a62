/*
 * Shows how Naive3's threshold changes what is found on the typewriter image. For each threshold
 * from 0 in steps of 0.05 below 1.0 it runs the search and adds an inspection node labelled like
 * "0.35: 12 objs". Each node wraps the image and the found rectangles in an ImageMetaSurface, and
 * the whole list is then inspected.
 */
package prophecy.video.v08;

import cytaren.util.StringUtil;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.InspectionNode;
import prophecy.common.InspectionUtil;
import prophecy.common.image.RGBImage;
import prophecy.video.v01.ImageMeta;
import prophecy.video.v01.ImageMetaSurface;

public class V08ThresholdExperiment {

	public static void main(String[] args) {
		RGBImage image = RGBImage.load("data/v07/typewriter.jpg");
		List<InspectionNode> list = new ArrayList<InspectionNode>();
		for (double threshold = 0; threshold < 1.0; threshold += 0.05) {
			List<Rectangle> objects = Naive3.findObjectsForThreshold(image, threshold);
			list.add(new InspectionNode(StringUtil.formatDouble(threshold, 2) + ": " + objects.size() + " objs",
					new ImageMetaSurface(image, new ImageMeta("", objects))));
		}
		InspectionUtil.inspect(list);
	}

}
