/*
 * Holds the replaceable homeless shelter, a WeakRefShelter until setHomelessShelter swaps it.
 */
package prophecy.common.lifeform;

public class CommunityServices {
    private HomelessShelter shelter = new WeakRefShelter();

    public void setHomelessShelter(HomelessShelter shelter) {
        this.shelter = shelter;
    }

    public HomelessShelter getHomelessShelter() {
        return shelter;
    }
}
