/*
 * Declares a class with no members.
 */
package prophecy.m.m03;

public class EventGenerator {
}
