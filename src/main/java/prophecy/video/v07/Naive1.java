/*
 * An object detector that reports no objects for any image. main enters an instance into a
 * contestant scout over the V06 contest, and its tree form holds only its class.
 */
package prophecy.video.v07;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.RGBImage;
import prophecy.video.v06.ObjectDetector;
import prophecy.video.v06.V06;

public class Naive1 extends ObjectDetector implements ToTree {
	
	public static void main(String[] args) {
		new ContestantScout<ObjectDetector>(V06.contestOnDisk).introduce(new Naive1());
	}

	public List<Rectangle> findObjects(RGBImage image) {
		return new ArrayList<Rectangle>();
	}

	public Tree toTree() {
		return new Tree(this.getClass());
	}

	
	
}
