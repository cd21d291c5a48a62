/*
 * Finds the first Boolean among an object and its successive expansions, reporting entry and exit
 * to GlobalWatcher.
 */
package prophecy.m.m30;

public class ExUtil
{
    public static Boolean toBoolean(Object o)
    {
        GlobalWatcher.watch(new MethodEnter("ExUtil.toBoolean", o));

        // Stays null if no Boolean appears, including when an expansion throws, since Expander
        // then yields the throwable and stops.
        Boolean result = null;
        Expander search = new Expander(o);
        while (search.hasMoreElements())
        {
            Object x = search.nextElement();
            if (x instanceof Boolean)
            {
                result = (Boolean) x;
                break;
            }
        }

        GlobalWatcher.watch(new MethodExit("ExUtil.toBoolean", o, result));

        return result;
    }
}
