/*
 * Contract for resolving a Search to an object; MultiFinder treats a null result as no answer and
 * moves on.
 */
package prophecy.omnivore.o.o01;

public interface Finder {

	Object find(Search search);
	
}
