package prophecy.common;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Finds the children of an object for the inspector: those an inspectable parent names, the
 * elements of collections and arrays, the entries of maps; a proxy shows the children of the
 * object it stands for.
 */
public class ObjectAnalyzer {
    public List<InspectionNode> detectChildren(Object o) {
        List<InspectionNode> children = new ArrayList<InspectionNode>();
        // The order of these checks matters: an inspectable parent that is also a collection shows
        // its own children, not its elements.
        if (o instanceof InspectableParent) {
            children.addAll(((InspectableParent) o).getInspectionChildren());
        } else if (o instanceof SimpleInspectableParent) {
            addElements(children, ((SimpleInspectableParent) o).getInspectionChildren());
        } else if (o instanceof InspectionProxy) {
            // A proxy that stands for another proxy is followed in turn.
            children.addAll(detectChildren(((InspectionProxy) o).getObject()));
        } else if (o instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                // Keys become one-line labels of at most 100 characters plus "...".
                children.add(makeInspectionNode(InspectionUtil.objectToString(entry.getKey()), entry.getValue()));
            }
        } else if (o instanceof Collection) {
            addElements(children, (Collection<?>) o);
        } else if (o != null && o.getClass().isArray()) {
            // Array.get boxes primitive elements.
            for (int i = 0; i < Array.getLength(o); i++) {
                children.add(makeInspectionNode("[" + i + "]", Array.get(o, i)));
            }
        }
        return children;
    }

    private void addElements(List<InspectionNode> children, Collection<?> elements) {
        int i = 0;
        for (Object element : elements) {
            children.add(makeInspectionNode("[" + i++ + "]", element));
        }
    }

    /**
     * Subclasses can override this to make their own nodes.
     */
    protected InspectionNode makeInspectionNode(String key, Object value) {
        return new InspectionNode(key, value);
    }
}
