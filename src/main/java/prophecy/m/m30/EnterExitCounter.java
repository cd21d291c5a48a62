/*
 * Counts MethodEnter and MethodExit objects fed to it, for example through GlobalWatcher's pipe,
 * and prints them as enter/exit.
 */
package prophecy.m.m30;

public class EnterExitCounter implements Feedable
{
    private int enterCount;
    private int exitCount;

    public void feed(Object object)
    {
        // Both tests are independent ifs; any other object leaves both counts unchanged.
        if (object instanceof MethodEnter)
            enterCount++;
        if (object instanceof MethodExit)
            exitCount++;
    }

    public String toString()
    {
        return "EnterExitCounter: " + enterCount + "/" + exitCount;
    }
}
