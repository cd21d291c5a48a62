/*
 * Stores triplets as a Lifeform in insertion order, keeping duplicates; getTriplets returns the
 * internal list itself.
 */
package prophecy.m.m15;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Lifeform;

public class TripletBase extends Lifeform {

    private List<Triplet> triplets = new ArrayList<Triplet>();

    public List<Triplet> getTriplets() {
        return triplets;
    }

    public void add(Triplet triplet) {
        this.triplets.add(triplet);
    }
}
