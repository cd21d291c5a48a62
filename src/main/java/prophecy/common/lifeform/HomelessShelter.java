/*
 * Told to add a lifeform when it has no environment, and to remove it when it gains one.
 */
package prophecy.common.lifeform;

public abstract class HomelessShelter {
    public abstract void add(Lifeform L);
    public abstract void remove(Lifeform L);
}
