package prophecy.common;

/**
 * Facilitates the inspection of JavaBeans to get info about the state of objects, using
 * reflection on their getter functions.
 */
public class BeanInspector
{
    public static InspectionNode makeNode(Object o) {
        // An existing BeanInspectionNode is reused rather than wrapped again.
        return (o instanceof BeanInspectionNode) ? (BeanInspectionNode)o : new BeanInspectionNode(o);
    }

    public static void inspect(Object o)
    {
        InspectionUtil.inspect(o);

    }
}
