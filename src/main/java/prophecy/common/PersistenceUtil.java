package prophecy.common;

import cytaren.util.Result;
import cytaren.util.Tree;
import cytaren.util.Treeifier;

import prophecy.m.m37.AutoPersister;
import prophecy.m.m37.TryStandard;
import prophecy.t.t12.SpecialTreeifier;

public class PersistenceUtil {
    /**
     * Stores what the standard conversion can, and any other object by its class and getters
     * (AutoPersister); the parts of an object go through the same chain.
     */
    public static Treeifier getTreeifier() {
        return new Treeifier() {
            // Order matters: the standard conversion is tried first, and AutoPersister only gets
            // the objects it refuses.
            SpecialTreeifier[] treeifiers = {new TryStandard(), new AutoPersister()};

            public Tree objectToTree(Object object) {
                for (SpecialTreeifier treeifier : treeifiers) {
                    // Passing this lets a treeifier convert an object's parts through the same
                    // chain.
                    Result<Tree> result = treeifier.objectToTree(object, this);
                    if (result.isSuccess())
                        return result.get();
                }
                // An object no treeifier accepts is an error, never a null tree.
                throw new RuntimeException("Can't convert to tree: " + object);
            }
        };
    }
}
