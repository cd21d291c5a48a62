package prophecy.common;

import java.util.List;

/**
 * An object whose children in the inspector are plain objects.
 */
public interface SimpleInspectableParent {
    /**
     * A raw List, so the elements may be of any type.
     */
    List getInspectionChildren();
}
