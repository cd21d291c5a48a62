/*
 * Shelter that keeps only a running count of adds minus removes and prints each change to standard
 * output; after three adds, toString gives "CountingShelter [3]".
 */
package prophecy.common.lifeform;

public class CountingShelter extends HomelessShelter {
    private int inhabitants;

    @Override
    public void add(Lifeform lifeform) {
        System.out.println("CountingShelter: Adding " + lifeform);
        ++inhabitants;
    }

    @Override
    public void remove(Lifeform lifeform) {
        System.out.println("CountingShelter: Removing " + lifeform);
        --inhabitants;
    }

    public int getInhabitants() {
        return inhabitants;
    }

    @Override
    public String toString() {
        return "CountingShelter [" + inhabitants + "]";
    }
}
