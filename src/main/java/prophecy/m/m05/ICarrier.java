/*
 * Exposes the object that a carrier holds.
 */
package prophecy.m.m05;

public interface ICarrier<A> {
   A getLoad();
}
