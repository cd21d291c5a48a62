package prophecy.common;

import java.util.ArrayList;
import java.util.List;

public class TrainerUtil {

    /**
     * Picks the given fraction of the items, spread evenly over the list: with 0.5, every second
     * one (the 2nd, 4th, ...).
     */
    public static <E> List<E> makeTrainingData(List<E> all, double fraction) {
        // An item is taken when floor((i+1)*fraction) rises above floor(i*fraction). For fraction
        // <= 1 that picks floor(size*fraction) items: 5 items at 0.5 gives the 2nd and 4th. A
        // fraction of 0 picks none, and 1 or more picks all.
        List<E> result = new ArrayList<E>();
        for (int i = 0; i < all.size(); i++) {
            if ((int) ((i + 1) * fraction) > (int) (i * fraction)) {
                result.add(all.get(i));
            }
        }
        return result;
    }
}
