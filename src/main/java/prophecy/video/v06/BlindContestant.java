package prophecy.video.v06;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.RGBImage;

/**
 * Not a correct object detector... but can be used in testing DetectionContest.
 * 
 */
public class BlindContestant extends ObjectDetector implements ToTree {
  public List<Rectangle> findObjects(RGBImage image) {
    return new ArrayList<Rectangle>();
  }
  
  public BlindContestant() {
  }
  
  /**
   * Has no state of its own, so the tree is ignored and toTree() stores only the class.
   */
  public BlindContestant(Tree tree) {
  }
  
  public Tree toTree() {
    return new Tree(getClass());
  }
}
