/*
 * Inspects any object by wrapping it in an ExpansionNode root and handing that to InspectionUtil.
 */
package prophecy.common;

public class ExpansionInspector {

    public static InspectionNode makeNode(Object o) {
        return new ExpansionNode(o);
    }

    public static void inspect(Object o) {
        InspectionUtil.inspect(makeNode(o));
    }
}
