/*
 * Receives objects pushed to it, as Pipe and EnterExitCounter implement.
 */
package prophecy.m.m30;

public interface Feedable
{
    void feed(Object object);
}
