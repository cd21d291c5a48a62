/*
 * Predicts the workspace value that running the given operations would produce, without running
 * them.
 */
package prophecy.n.n01.setup;

import cytaren.util.Lizt;

public interface Model {

  String predictValue(Lizt<Operation> operations);

}
