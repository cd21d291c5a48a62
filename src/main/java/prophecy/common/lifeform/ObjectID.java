/*
 * Wraps a long as a value: two ObjectIDs are equal when their numbers match, and hashCode folds
 * the high and low halves together as Long.hashCode does.
 */
package prophecy.common.lifeform;

/**
 * A lifeform's number, equal by value.
 */
public class ObjectID {
    private final long id;

    public ObjectID(long id) {
        this.id = id;
    }

    public long getID() {
        return id;
    }

    public boolean equals(Object o) {
        return o instanceof ObjectID && ((ObjectID) o).id == id;
    }

    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public String toString() {
        return String.valueOf(id);
    }
}
