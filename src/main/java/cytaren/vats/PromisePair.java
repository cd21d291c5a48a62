/*
 * Type parameters only; the class holds no state or behaviour.
 */
package cytaren.vats;

public class PromisePair<A, B> {
}
