package prophecy.video.v03;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;
import prophecy.common.image.RGBImage;
import prophecy.video.v02.EyeDetector;
import prophecy.video.v02.EyesImage;

/**
 * A training phase that collects the training data. 
 */
public class ImageCollector extends EyeDetector
	implements InspectableParent, ToTree {
	
	/**
	 * Collect input for inspection.
	 */
	private List<RGBImage> eyeImages = new ArrayList<RGBImage>();
	
	/**
	 * Finds no eyes; this contestant only collects the training data.
	 */
	public List<Point> findEyes(RGBImage image) {
		// Always empty, so it scores like BlindContestant; only the collected eye images matter.
		return new ArrayList<Point>();
	}
	
	/**
	 * Train eye detector.
	 */
	@Override
	public void train(List<EyesImage> images) {
		// Replaced on each call, so only the clips from the latest training data remain.
		eyeImages = new ArrayList<RGBImage>();
		for (EyesImage image : images) {
			for (Rectangle r : image.getEyes()) {
				eyeImages.add(image.getImage().clip(r));
			}
		}
	}
	
	public List<InspectionNode> getInspectionChildren() {
		List<InspectionNode> children = new ArrayList<InspectionNode>();
		for (RGBImage image : eyeImages) {
			// Raw clips with no zoom, unlike EyeExamples, which uses zoom 3.
			children.add(new InspectionNode(image));
		}
		return children;
	}
	
	public Tree toTree() {
		// Only the class is written; the collected images are not saved.
		return new Tree(getClass());
	}
}
