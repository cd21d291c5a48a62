/*
 * A two-argument callback with no result, the action counterpart of Function2.
 */
package cytaren.vats;

public interface Procedure2<A, B> {

    public void run(A a, B b);

}
