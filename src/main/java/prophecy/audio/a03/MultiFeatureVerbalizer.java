package prophecy.audio.a03;

import cytaren.util.FromTree;
import cytaren.util.ObjectUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import prophecy.audio.a01.Feature;
import prophecy.common.Verbalizer;
import prophecy.e.e10.VerbalizerUtil;

/**
 * Turns an example into a single word by appending each feature's ten-section label to the
 * verbalizer's name. The result is that a Bayes contestant sees the combination of feature values
 * as one token. train forwards the examples to every feature, and toTree and fromTree save and
 * restore the name and the feature list.
 */
public class MultiFeatureVerbalizer<A> implements Verbalizer<A>, ToTree, FromTree {
  private String name;
  private List<Feature<A>> features;

  /**
   * This constructor leaves name and features null; fromTree fills them in.
   */
  public MultiFeatureVerbalizer() {}

  public MultiFeatureVerbalizer(String name, List<Feature<A>> features) {
    this.name = name;
    this.features = features;
  }

  public MultiFeatureVerbalizer(List<Feature<A>> features) {
    // The name is built from the features' text form.
    this.name = makeName(features);
    this.features = features;
  }

  private String makeName(List<Feature<A>> features) {
    return ObjectUtil.toNiceString(features);
  }

  public Collection<String> getWords(A example) {
    // The word depends on feature order. With an empty feature list, the word is just the name.
    String word = name;
    for (Feature<A> feature: features)
      word += VerbalizerUtil.tenSections("", feature.extract(example));
    return Collections.singleton(word);
  }

  public void train(List<A> examples) {
    for (Feature<A> feature: features)
      feature.train(examples);
  }

  public Tree toTree() {
    return new Tree(getClass()).add("name", name).add("features", TreeUtil.listToTree(features));
  }

  public void fromTree(Tree tree) {
    name = tree.getString("name");
    features = TreeUtil.treeToList(tree.get("features"));
  }

  public String toString() {
    return "multifeature" + ObjectUtil.toNiceString(features);
  }
}
