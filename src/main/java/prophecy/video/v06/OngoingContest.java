/*
 * Loads a stored contest's hall of fame and its contest object, recording any failure through
 * Errors instead of throwing. Callers must therefore check both getters for null.
 * getHallOfFameObjects rebuilds each hall-of-fame tree into an object and keeps the positions
 * aligned.
 */
package prophecy.video.v06;

import cytaren.util.Errors;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Contest;
import prophecy.common.ContestOnDisk;
import prophecy.common.ContestUtil;
import prophecy.common.HallOfFame;

/**
 * Used for viewing an ongoing contest.
 * Its main function is to guard against errors.
 * 
 */
public class OngoingContest {
  private HallOfFame<Tree> hallOfFame;
  private Contest contest;
  
  public OngoingContest(ContestOnDisk contestOnDisk) {
    // Separate try blocks, so a failure loading the hall of fame does not prevent loading the
    // contest.
    try {
      hallOfFame = ContestUtil.loadTreeHallOfFame(contestOnDisk.getFullName());
    } catch (Throwable t) {
      Errors.add(t);
    }
    try {
      contest = contestOnDisk.load(); 
    } catch (Throwable t) {
      Errors.add(t);
    }
  }
  
  // Can return null on error
  public HallOfFame<Tree> getHallOfFame() {
    return hallOfFame;
  }

  // Can return null on error
  public Contest getContest() {
    return contest;
  }
  
  /**
   * Returns one entry per tree, in list order, with null where rebuilding failed. ContestPanel
   * relies on these indices matching the hall-of-fame list.
   */
  public List getHallOfFameObjects() {
    List objects = new ArrayList();
    for (Tree tree: hallOfFame.getList()) {
      try {
        Object object = TreeUtil.treeToObject(tree);
        objects.add(object);  
      } catch (Throwable t) {
        Errors.add(t);
        objects.add(null);
      }
    }
    return objects;
  }
}
