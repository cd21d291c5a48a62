package prophecy.n.n01.subject3;

/**
 * An interface to a model of a sequence of values.
 * It can predict the next value of the sequence.
 */
public interface SequenceModel {
  /**
   * Returns the value that follows the given state in the modelled sequence.
   */
  String getSuccessor(String state);
}
