/*
 * A point in time within a sound, in seconds, with an optional name. It converts to and from a
 * Tree and compares positions; FindEventsContest matches found events to hand-set markers through
 * distanceTo.
 */
package prophecy.common;

import cytaren.util.ToTree;
import cytaren.util.Tree;

/**
 * A named position in a sound, in seconds. Unnamed markers have the name "".
 */
public class Marker implements ToTree {
    private double second;
    private String name = "";

    public Marker(double second) {
        this.second = second;
    }

    public Marker(double second, String name) {
        this.second = second;
        this.name = name;
    }

    /**
     * A tree without a name reads as "", the same as the default of the other constructors.
     */
    public Marker(Tree tree) {
        second = tree.getDouble("second");
        name = tree.getString("name", "");
    }

    public Tree toTree() {
        return new Tree(getClass()).add("second", second).add("name", name);
    }

    public double getSecond() {
        return second;
    }

    public void setSecond(double second) {
        this.second = second;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Strictly later than m */
    public boolean after(Marker m) {
        return second > m.second;
    }

    /** Strictly earlier than m */
    public boolean before(Marker m) {
        return second < m.second;
    }

    /** In seconds, never negative */
    public double distanceTo(Marker m) {
        // The absolute difference, the same in either order: markers at 1.25 and 1.3 are about
        // 0.05 apart.
        return Math.abs(second - m.second);
    }

    public String toString() {
        return (name == null || name.length() == 0 ? "" : name + "@") + second + "s";
    }
}
