/*
 * Makes the object analyzer build bean-aware nodes, so each key and value becomes a
 * BeanInspectionNode.
 */
package prophecy.common;

public class BeanObjectAnalyzer extends ObjectAnalyzer {

    protected InspectionNode makeInspectionNode(String key, Object value) {
        return new BeanInspectionNode(key, value);
    }

}
