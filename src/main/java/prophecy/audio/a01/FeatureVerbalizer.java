/*
 * Turns a feature's numeric value into words for a word-based contestant by passing the feature
 * name, the extracted value and a section count to VerbalizerUtil.sections. Training goes straight
 * to the feature, so a scaling feature learns its range before any words are made. The section
 * count and the feature round-trip through a tree.
 */
package prophecy.audio.a01;

import cytaren.util.FromTree;
import cytaren.util.ObjectUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.Collection;
import java.util.List;

import prophecy.common.Verbalizer;
import prophecy.e.e10.VerbalizerUtil;

/**
 * verbalize a feature as x sections of N total
 */
public class FeatureVerbalizer<A> implements Verbalizer<A>, ToTree, FromTree {
	private Feature<A> feature;

	private int sections;

	public FeatureVerbalizer() {

	}

	public FeatureVerbalizer(Feature<A> feature, int sections) {
		this.feature = feature;
		this.sections = sections;
	}

	public FeatureVerbalizer(Feature<A> feature) {
		// Ten sections are used when no count is given.
		this(feature, 10);
	}

	public Collection<String> getWords(A a) {
		return VerbalizerUtil.sections(feature.getName(), feature.extract(a), sections);
	}

	public void train(List<A> trainingData) {
		feature.train(trainingData);
	}

	@Override
	public String toString() {
		return sections + "sec" + ":" + ObjectUtil.toNiceString(feature);
	}

	@Override
	public Tree toTree() {
		return new Tree(getClass()).add("sections", sections).add("feature", feature);
	}

	@Override
	public void fromTree(Tree tree) {
		sections = tree.getInt("sections");
		feature = (Feature<A>) TreeUtil.treeToObject(tree.get("feature"));
	}

}
