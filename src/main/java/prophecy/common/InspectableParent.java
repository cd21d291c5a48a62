package prophecy.common;

import java.util.List;

/** An object that returns a list of InspectionNodes that can be inspected
 *
 */
public interface InspectableParent {

    /**
     * InspectionNode answers with its lazily built children.
     */
    List<InspectionNode> getInspectionChildren();
}
