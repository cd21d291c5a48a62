/*
 * Environment subclass that adds nothing and inherits all of its behaviour.
 */
package prophecy.common.lifeform;

public class TestEnvironment extends Environment {
}
