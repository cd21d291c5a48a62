/*
 * A mutable name holder implementing INamedObject; toString shows the name, or Object's default
 * text while the name is null.
 */
package prophecy.common;

/**
 * An object with a name.
 */
public class NamedObject implements INamedObject {
    private String name;

    public NamedObject() {
    }

    public NamedObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return name != null ? name : super.toString();
    }
}
