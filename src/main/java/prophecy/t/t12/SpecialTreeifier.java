package prophecy.t.t12;

import cytaren.util.Result;
import cytaren.util.Tree;
import cytaren.util.Treeifier;

/**
 * One way of turning objects into trees. A NoResult means "not my case", so the next way can be
 * tried; parts of the object go through mainTreeifier.
 */
public interface SpecialTreeifier {
    /**
     * Anything this treeifier does not handle must come back as a NoResult.
     */
    Result<Tree> objectToTree(Object value, Treeifier mainTreeifier);
}
