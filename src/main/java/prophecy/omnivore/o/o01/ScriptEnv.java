/*
 * Supplies the Finder used by every OmnivoreScript built on this environment.
 */
package prophecy.omnivore.o.o01;

public interface ScriptEnv {

	Finder getDefaultFinder();

}
