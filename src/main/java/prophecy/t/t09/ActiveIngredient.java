package prophecy.t.t09;

/**
 * Example of an active ingredient in a soup model.
 *
 */
public class ActiveIngredient {
    /**
     * Set by Soup.add before isDuplicate and run are called, so both may use it; it is null until
     * then.
     */
    protected Soup soup;

    public void setSoup(Soup soup) {
        this.soup = soup;
    }

    public void run() {
    }
    //////////////////
    ///// Helpful methods
    //////////////////
    /**
     * Put something into the soup (so other things reacting to what we make)
     */
    public void produce(Object ingredient) {
        soup.add(ingredient);
    }

    public boolean isDuplicate() {
        return false;
    }
}
