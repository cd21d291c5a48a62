/*
 * Contract for turning a question string into an answer string.
 */
package prophecy.m.m05;

public interface ICalculator {
   String calculate(String question);
}
