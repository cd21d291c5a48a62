/*
 * Enumerates an object followed by each successive expansion of it. The enumeration stops once the
 * current value is not Expandable, or once an expansion throws. The field o always holds the
 * latest value, so getO shows how far the expansion got.
 */
package prophecy.m.m30;

import cytaren.util.ObjectUtil;

import java.util.Enumeration;

public class Expander implements Enumeration<Object>
{
    private Object o;
    private boolean oReturned;
    private boolean oExpanded;

    public Expander(Object o)
    {
        this.o = o;
    }

    public Object getO()
    {
        return o;
    }

    public boolean hasMoreElements()
    {
        // Example with ExpandTo(TRUE): the ExpandTo is yielded first, then TRUE, and then this
        // returns false because TRUE is not Expandable.
        return !oReturned || (!oExpanded && o instanceof Expandable);
    }

    public Object nextElement()
    {
        if (!oReturned)
        {
            oReturned = true;
            return o;
        }

        if (!oExpanded)
        {
            oExpanded = true;
            if (o instanceof Expandable)
            {
                try
                {
                    Object expansion = ((Expandable) o).expand();
                    o = expansion;
                    // Resetting the flag lets the next call expand the new value, which is how
                    // chains of several levels are followed.
                    oExpanded = false;
                    return expansion;
                }
                catch (Throwable e)
                {
                    // oExpanded stays true, so the throwable is the last element.
                    return e;
                }
            }
        }

        // Reached only when nextElement is called after hasMoreElements has turned false.
        return null;
    }

    public String toString()
    {
        return "TreeSearch " + ObjectUtil.nice(o);
    }
}
