package prophecy.n.n01.subject3;

import java.util.Map;

/**
 * An abstract representation of a node in the web.
 */
public interface DynamicState {
  /**
   * Links out of this state, keyed by operation class, computed when asked for rather than stored
   * in the web.
   */
  Map<Class, String> getLinkMap();
}
