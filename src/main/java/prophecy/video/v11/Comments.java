/*
 * Keeps a comment per letter in a sorted map that is saved and loaded as a Tree. get returns ""
 * for letters with no comment, and put reports whether the stored text changed so callers can skip
 * saving.
 */
package prophecy.video.v11;

import cytaren.util.FromTree;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.Map;
import java.util.TreeMap;

public class Comments implements FromTree, ToTree {

  private Map<String, String> comments = new TreeMap<String, String>();

  public void fromTree(Tree tree) {
    comments = (Map)tree.getObject("comments");
  }

  public Tree toTree() {
    return new Tree(getClass())
        .add("comments", comments);
  }

  public String get(String letter) {
    String result = comments.get(letter);
    return result == null ? "" : result;
  }

  /**
   * @return true iff we have changed it
   */
  public boolean put(String letter, String comment) {
    String previous = get(letter);
    comments.put(letter, comment);
    // Because the comparison is against get, storing "" for a letter that had no comment reports
    // no change.
    return !comment.equals(previous);
  }
}
