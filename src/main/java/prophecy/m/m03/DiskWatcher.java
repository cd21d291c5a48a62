/*
 * Remembers a disk's name and size the first time setDisk sees them and, on later calls, logs a
 * confirmation or a surprise for each value depending on whether it still matches. The remembered
 * pair can be written to a Tree and read back, which lets a fresh instance continue from an
 * earlier one's memory, as main shows with the system's first file root.
 */
package prophecy.m.m03;

import java.io.File;

import cytaren.util.Logger;
import cytaren.util.StdOutLogger;
import cytaren.util.Tree;
import cytaren.util.TreePersistable;

/**
 * Simple example of a lifeform that remembers a disk's name and size and logs a confirmation or a surprise when it
 * sees the disk again.
 */
public class DiskWatcher implements TreePersistable {
  String rememberedName;
  Long rememberedSize;
  Logger logger;

  public DiskWatcher(Logger logger) {
    this.logger = logger;
  }

  public void setDisk(Disk disk) {
    String actualName = disk.getName();
    // A null name is replaced by an empty string so it can be remembered and compared with equals
    // without a null check.
    if (actualName == null) {
      actualName = "";
    }

    if (rememberedName == null) {
      logger.log("Remembering disk name: " + actualName);
      rememberedName = actualName;
    } else if (rememberedName.equals(actualName)) {
      logger.logConfirmation("Disk name: " + actualName);
    } else {
      logger.logSurprise("Disk name used to be: " + rememberedName + ", now is: " + actualName);
    }

    long actualSize = disk.getSize();
    if (rememberedSize == null) {
      logger.log("Remembering disk size: " + actualSize);
      rememberedSize = actualSize;
    } else if (rememberedSize == actualSize) {
      logger.logConfirmation("Disk size: " + actualSize);
    } else {
      logger.logSurprise("Disk size used to be: " + rememberedSize + ", now is: " + actualSize);
    }
  }

  public static void main(String[] args) {
    DiskWatcher diskWatcher = new DiskWatcher(new StdOutLogger());
    diskWatcher.setDisk(new RealDisk(File.listRoots()[0].getPath()));

    // create another lifeform and give it the tree.
    Tree tree = diskWatcher.toTree();
    // The new watcher starts with no memory, so fromTree is what makes the second setDisk confirm
    // the values instead of remembering them again.
    diskWatcher = new DiskWatcher(new StdOutLogger());
    diskWatcher.fromTree(tree);

    // do it again
    diskWatcher.setDisk(new RealDisk(File.listRoots()[0].getPath()));
  }

  public Tree toTree() {
    return new Tree(getClass()).
            add("rememberedName", rememberedName).
            add("rememberedSize", rememberedSize);
  }

  public void fromTree(Tree tree) {
    rememberedName = tree.getString("rememberedName");
    rememberedSize = tree.getLong("rememberedSize");
  }

  public String getRememberedName() {
    return rememberedName;
  }

  public Long getRememberedSize() {
    return rememberedSize;
  }
}
