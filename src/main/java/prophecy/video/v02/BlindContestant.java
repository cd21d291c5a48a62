/*
 * Baseline eye detector that returns a new, empty point list for every image. Its tree form holds
 * only its class, and the tree-taking constructor ignores its argument.
 */
package prophecy.video.v02;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.RGBImage;

/**
 * A contestant that doesn't work but does not crash.
 */
public class BlindContestant extends EyeDetector implements ToTree {
    
    public List<Point> findEyes(RGBImage image) {
        return new ArrayList<Point>();
    }
    
    public BlindContestant() {
        
    }

    public BlindContestant(Tree t) {
        
    }

    public Tree toTree() {
        return new Tree(getClass());
    }
}
