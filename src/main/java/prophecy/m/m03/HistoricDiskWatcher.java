/*
 * Holds a disk watcher's remembered name, size, lifespan and free-space model, filled only by
 * fromTree and exposed through getters.
 */
package prophecy.m.m03;

import cytaren.util.Tree;

import prophecy.m.m02.Model;
import prophecy.m.m02.NoInput;

/**
 * Similar to {@link DiskWatcher2}, but restored from a tree and carrying a lifespan.
 */
public class HistoricDiskWatcher implements IHistoricDiskWatcher {
  String rememberedName;
  Long rememberedSize;
  DateRange lifespan;
  /**
   * Stays a NoInput model until fromTree replaces it with the stored one.
   */
  Model<Long> freeSpace = new NoInput();

  public String getRememberedName() {
    return rememberedName;
  }

  public Long getRememberedSize() {
    return rememberedSize;
  }

  public Model<Long> getFreeSpaceModel() {
    return freeSpace;
  }

  public void fromTree(Tree tree) {
    rememberedName = tree.getString("rememberedName");
    rememberedSize = tree.getLong("rememberedSize");
    // The tree must hold a DateRange and a Model under these keys, otherwise the casts throw
    // ClassCastException.
    lifespan = (DateRange) tree.getObject("lifespan");
    freeSpace = (Model<Long>) tree.getObject("freeSpace");
  }

  public DateRange getLifespan() {
    return lifespan;
  }
}
