/*
 * Holds an object given at construction and implements Expandable.
 */
package prophecy.m.m30;

public class ToBoolean implements Expandable
{
    private Object o;

    public ToBoolean(Object o)
    {
        this.o = o;
    }

    public Object expand()
    {
        return null;
    }
}
