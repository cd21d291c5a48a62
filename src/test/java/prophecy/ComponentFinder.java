package prophecy;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

/** Finds the components of a type anywhere inside a container, for tests that press a program's buttons. */
public class ComponentFinder {
    /**
     * Adds matches to found and returns it. Matches that are containers are searched too, and c
     * itself is never checked.
     */
    public static <T> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) find((Container) child, type, found);
        }
        return found;
    }
}
