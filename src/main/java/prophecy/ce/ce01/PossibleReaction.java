package prophecy.ce.ce01;

/**
 * A reaction of an active ingredient with any ingredient of the partner class.
 */
public abstract class PossibleReaction {
    ActiveIngredient owner;
    /**
     * Soup runs the reaction only with ingredients that are instances of this class.
     */
    Class<?> partnerClass;

    public PossibleReaction(ActiveIngredient owner, Class<?> partnerClass) {
        this.owner = owner;
        this.partnerClass = partnerClass;
    }

    /**
     * Runs with an ingredient of the partner class; true when it reacted.
     */
    public abstract boolean runWith(Object other);
}
