package prophecy.m.m30;

import cytaren.util.ObjectUtil;

/**
 * Compares the two values only when expanded, not when built.
 */
public class Equals implements Expandable
{
    private Object a;
    private Object b;

    public Equals(Object a, Object b)
    {
        this.a = a;
        this.b = b;
    }

    public Object expand()
    {
        // Returns Boolean constants so the result matches what ExUtil.toBoolean looks for.
        return ObjectUtil.equal(expanded(a), expanded(b)) ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * A value still to be computed (such as an Eval) is expanded before the comparison.
     */
    private static Object expanded(Object o)
    {
        while (o instanceof Expandable)
            o = ((Expandable) o).expand();
        return o;
    }
}
