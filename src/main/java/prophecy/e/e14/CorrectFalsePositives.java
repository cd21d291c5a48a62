/*
 * Narrows a base analyzer: an image is in the set only when the base accepts it and the corrector
 * rejects it, so the corrector can veto the base's false positives.
 */
package prophecy.e.e14;

import cytaren.util.ObjectUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import prophecy.common.Subset;
import prophecy.common.image.RGBImage;
import prophecy.e.e10.E10Contestant;

public class CorrectFalsePositives implements Subset<RGBImage>, ToTree {
	private E10Contestant baseAnalyzer;

	private Subset<RGBImage> corrector;

	public CorrectFalsePositives(E10Contestant baseAnalyzer, Subset<RGBImage> corrector) {
		this.baseAnalyzer = baseAnalyzer;
		this.corrector = corrector;
	}

	@Override
	public boolean contains(RGBImage rgbImage) {
		return baseAnalyzer.contains(rgbImage) && !corrector.contains(rgbImage);
	}

	@Override
	public String toString() {
		return "CorrectFalsePositives " + ObjectUtil.toNiceString(baseAnalyzer) + " " + ObjectUtil.toNiceString(corrector);
	}

	@Override
	public Tree toTree() {
		// Stores both parts under named children so the combined analyzer can be saved as a tree,
		// as E14 does.
		return new Tree(getClass()).add("baseAnalyzer", TreeUtil.objectToTree(baseAnalyzer)).add("corrector", TreeUtil.objectToTree(corrector));
	}
}
