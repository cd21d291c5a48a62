package prophecy.m.m03;

import cytaren.util.StdOutLogger;
import cytaren.util.Tree;
import cytaren.util.TreePersistable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.BeanInspector;
import prophecy.common.InspectionUtil;
import prophecy.common.lifeform.Lifeform;
import prophecy.m.m02.Model;
import prophecy.m.m02.NoInput;

/**
 * Second example of a simple lifeform learning how to respond to events. This one watches a real disk. It knows how
 * to introduce itself to other copies of itself. If it detects that the matching copy has the same values for the
 * stable fields then it makes a pact with it.
 * <p/>
 * To see an example of this working, on the same machine, use DiskWatchers.
 */
public class DiskWatcher2 extends Lifeform implements TreePersistable, IDiskWatcher {
  boolean initialized;
  String rememberedName;
  Long rememberedSize;
  Model<Long> freeSpace = new NoInput();

  // Data for other lifeforms
  List<IDiskWatcher> friends = new ArrayList<IDiskWatcher>();

  private Disk disk; // not persisted by toTree

  /**
   * Accepts only the first disk. Later calls log a surprise and change nothing. fromTree does not
   * set initialized, so a restored instance still accepts a disk and overwrites the restored
   * values.
   */
  public void setDisk(Disk disk) {
    if (initialized) {
      logger.logSurprise("Already initialized");
      return;
    }
    initialized = true;

    this.disk = disk;

    String actualName = disk.getName();
    if (actualName == null) {
      actualName = "";
    }
    logger.log("Remembering disk name: " + actualName);
    rememberedName = actualName;

    long actualSize = disk.getSize();
    logger.log("Remembering disk size: " + actualSize);
    rememberedSize = actualSize;
  }

  /**
   * The cast selects the IDiskWatcher overload below rather than recursing into this method.
   */
  public void introduce(Lifeform object) {
    super.introduce(object);
    if (object instanceof IDiskWatcher) {
      introduce((IDiskWatcher) object);
    }
  }

  /**
   * Adds the watcher as a friend if its stable fields match.
   *
   * @return MatchResult or null if the friend was matched before.
   */
  public MatchResult introduce(IDiskWatcher friend) {
    // Relies on the friend's equals. A repeat introduction returns null without matching again.
    if (friends.contains(friend)) {
      return null;
    }
    // see if the stable values are identical.
    MatchResult result = matchStableFields(friend);
    // Only a full match on name and size is recorded. A mismatch is returned but not stored, so it
    // is checked again next time.
    if (result.isMatch()) {
      friends.add(friend);
    }
    return result;
  }

  private MatchResult matchStableFields(IDiskWatcher friend) {
    Checklist checklist = new Checklist();
    checklist.addCheck(new Comparison("disk name", rememberedName, friend.getRememberedName()));
    checklist.addCheck(new Comparison("disk size", rememberedSize, friend.getRememberedSize()));
    return checklist.fullMatch();
  }

  /**
   * Returns the checklist itself rather than fullMatch(), so each check can be inspected.
   */
  private Checklist matchVolatileFields(IDiskWatcher friend) {
    Checklist checklist = new Checklist();
    checklist.addCheck(new Comparison("free space", freeSpace, friend.getFreeSpaceModel()));
    return checklist;
  }

  public static void main(String[] args) {
    DiskWatcher2 diskWatcher2_a = new DiskWatcher2();
    diskWatcher2_a.setLogger(new StdOutLogger());
    diskWatcher2_a.setDisk(new RealDisk(File.listRoots()[0].getPath()));

    DiskWatcher2 diskWatcher2_b = new DiskWatcher2();
    diskWatcher2_b.setLogger(new StdOutLogger());
    diskWatcher2_b.setDisk(new RealDisk(File.listRoots()[0].getPath())); // yes, we've set the disk without using the tree.
    // Only b takes a free-space sample, so a's model is still NoInput when the two are compared.
    diskWatcher2_b.watch();
    Checklist checklist = diskWatcher2_a.matchVolatileFields(diskWatcher2_b);
    InspectionUtil.inspect(BeanInspector.makeNode(checklist));
  }

  /**
   * The disk, the free-space model and the initialized flag are not written.
   */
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

  public boolean isInitialized() {
    return initialized;
  }

  /**
   * Takes one free-space sample, and does nothing before setDisk. plusExample yields the next
   * model, which replaces the old one.
   */
  public void watch() {
    if (disk != null) {
      freeSpace = freeSpace.plusExample(disk.getFreeSpace());
    }
  }

  public Model<Long> getFreeSpaceModel() {
    return freeSpace;
  }

  public String getStatus() {
    return isInitialized() ? "initialized" : "uninitialized";
  }

  @Override
  public String toString() {
    return "DiskWatcher2 " + (rememberedName != null ? rememberedName : "");
  }
}
