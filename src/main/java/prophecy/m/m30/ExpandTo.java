/*
 * Expandable that returns the object it was constructed with, wrapping a fixed value one expansion
 * level deep.
 */
package prophecy.m.m30;

import cytaren.util.ObjectUtil;

public class ExpandTo implements Expandable
{
    private Object expansion;

    public ExpandTo(Object expansion)
    {
        this.expansion = expansion;
    }

    public Object expand()
    {
        return expansion;
    }

    public String toString()
    {
        return "ExpandTo " + ObjectUtil.nice(expansion);
    }
}
