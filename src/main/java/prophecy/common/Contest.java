/*
 * Base for a problem that scores contestants of type A and can be rebuilt from the Tree that
 * toTree writes, which holds the trainer (only when persistTrainer is set) and the contestant
 * interface's class name. Both constructors call init, but the Tree constructor calls it before
 * trainer and contestantInterface are restored.
 */
package prophecy.common;

import cytaren.util.ToTree;
import cytaren.util.Tree;

/** A problem to solve in the framework.
 *
 */

public abstract class Contest<A> extends AbstractContestRun<A> implements IContest<A>, ToTree {

    private Class<A> contestantInterface;

    protected Contest(Class<A> contestantInterface) {
        this.contestantInterface = contestantInterface;
        init();
    }

    /**
     * A Tree without a contestantInterface entry leaves the field null, and a class name that
     * cannot be found becomes a RuntimeException.
     */
    public Contest(Tree tree) {
        init();
        trainer = (Trainer<A>) tree.getObject("trainer");
        String className = tree.getString("contestantInterface");
        if (className != null) {
            try {
                contestantInterface = (Class<A>) Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Hook for subclasses, called from the constructors */
    protected void init() {
    }

    /** By default the best score isn't known */
    public Double getBestPossibleScore() {
        return null;
    }

    /**
     * Null means the worst score is not known, as for the best score.
     */
    public Double getWorstPossibleScore() {
        return null;
    }

    public Tree toTree() {
        Tree tree = new Tree(getClass());
        if(persistTrainer) {
            tree.add("trainer", trainer);
        }
        // The fully qualified class name is stored so the Tree constructor can turn it back into a
        // Class with Class.forName.
        return tree.add("contestantInterface", contestantInterface.getName());
    }
}
