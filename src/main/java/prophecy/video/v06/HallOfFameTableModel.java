/*
 * Adapts a HallOfFame of contestant trees to a three-column table of stored score, verified score
 * and contestant name. Every cell comes as an already fulfilled promise. Verified scores start
 * empty and are filled from outside through getVerifiedScores, after which the caller fires a
 * data-change event. Contestant names are produced by rebuilding each tree into an object.
 */
package prophecy.video.v06;

import cytaren.util.Errors;
import cytaren.util.ObjectUtil;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;
import cytaren.vats.FulfilledPromise;
import cytaren.vats.Promise;

import prophecy.common.HallOfFame;
import prophecy.common.PromiseBasedTableModel;
import prophecy.common.Scores;

public class HallOfFameTableModel extends PromiseBasedTableModel<Tree> {
  private HallOfFame<Tree> hallOfFame;
  
  private Scores<Tree> verifiedScores = new Scores<Tree>();

  public HallOfFameTableModel(HallOfFame<Tree> hallOfFame) {
    super(new String[] {"Score", "Verified score", "Contestant"}, hallOfFame.getList());
    this.hallOfFame = hallOfFame;
  }

  /**
   * Treats every pair of rows as equal.
   */
  protected int compareRows(Tree tree, Tree b) {
    return 0;
  }

  protected Promise<String> getCell(Tree tree, int row, int col) {
    if (col == 0) {
      return new FulfilledPromise<String>(hallOfFame.formatScore(tree));
    } else if (col == 1) {
      // A row with no verified score yet gets no promise rather than a formatted value.
      if (!verifiedScores.contains(tree)) return null;
      return new FulfilledPromise<String>(verifiedScores.formatScore(tree));
    } else if (col == 2) {
      return new FulfilledPromise<String>(getContestantName(row));  
    } else {
      return null;  
    }
  }

  public Scores<Tree> getVerifiedScores() {
    return verifiedScores;
  }

  public String getContestantName(int row) {
    Tree tree = getItem(row);
    return getContestantName(tree); 
  }

  /**
   * Rebuilds the contestant object from its tree and formats it. If that fails, it records the
   * error and falls back to the tree's name in angle brackets.
   */
  public static String getContestantName(Tree tree) {
    try {
      Object o = TreeUtil.treeToObject(tree);
      return ObjectUtil.toNiceString(o);
    } catch (Throwable t) {
      Errors.add(t);
      return "<" + tree.getName() + ">";
    }
  }
  
}
