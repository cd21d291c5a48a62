package prophecy.common.comments;

import cytaren.util.Tree;

/**
 * Answers the Tree requests a TreeServer receives, one request at a time per connection.
 */
public interface Treelet {
  /**
   * @return the answer sent back after "OK.", or null for a plain "OK."; an exception is sent back
   *         as "Error."
   */
  Tree answer(Tree request);
}
