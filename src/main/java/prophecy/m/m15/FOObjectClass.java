/*
 * Holds one object-class string and turns it into a Tree labelled "objectClass" with that string
 * added to it.
 */
package prophecy.m.m15;

import cytaren.util.ToTree;
import cytaren.util.Tree;

public class FOObjectClass implements ToTree {

    private String objectClass;

    public FOObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    public String getObjectClass() {
        return objectClass;
    }

    public Tree toTree() {
        return new Tree("objectClass").add(objectClass);
    }
}
