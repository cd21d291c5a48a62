/*
 * A single static Pipe fans watched events out to its receivers, and each event is also printed.
 */
package prophecy.m.m30;

import cytaren.util.ObjectUtil;

public class GlobalWatcher
{
    private static Pipe pipe = new Pipe();

    public static void watch(Object object)
    {
        // Receivers must be added through getPipe before an event is watched, or they miss it.
        pipe.feed(object);
        System.out.println("GlobalWatcher: " + ObjectUtil.nice(object));
    }

    public static Pipe getPipe()
    {
        return pipe;
    }
}
