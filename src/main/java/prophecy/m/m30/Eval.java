/*
 * Marks an Expandable whose expansion is a computed value, as RCalcExample builds.
 */
package prophecy.m.m30;

public interface Eval extends Expandable
{
}
