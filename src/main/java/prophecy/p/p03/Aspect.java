package prophecy.p.p03;

/**
 * Wanted: This object describes rendering of a particular aspect of an object
 * in the Prophecy GUI, and can be given to other tools to use.
 */
public class Aspect {
}
