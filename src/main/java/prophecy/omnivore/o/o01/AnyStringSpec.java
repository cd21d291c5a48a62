/*
 * Declares a class with no fields or methods.
 */
package prophecy.omnivore.o.o01;

public class AnyStringSpec {
	
}
