/*
 * Wraps an object together with a hash value taken at construction, so that selfTest can later
 * detect whether the object's hashCode has changed since then. toTree and fromTree persist both
 * the object and the stored value. A restored Hash is therefore checked against the value taken
 * when it was first built, not against one recomputed on restore.
 */
package prophecy.p.p02;

import cytaren.util.FromTree;
import cytaren.util.ObjectUtil;
import cytaren.util.ToTree2;
import cytaren.util.Tree;
import cytaren.util.Treeifier;

/**
 * This class simulates a normal persistable object with interface.
 */
public class Hash
  implements
  SelfTestable,
  ToTree2,
  FromTree
{
  private Object object;
  private long storedHashCode;

  public Hash(Object object) {
    this.object = object;
    this.storedHashCode = calculateHashCode();
  }

  public Hash() {
    this((Object)null);
  }

  @Override public SelfTestResult selfTest() {
    long calculatedHashCode = calculateHashCode();
    if (calculatedHashCode == storedHashCode) {
      return SelfTestResult.passed(this);
    } else {
      return SelfTestResult.failed(
        this, "Bad hash code for " + ObjectUtil.nice(object) + " (expected " + storedHashCode + ", was " + calculatedHashCode + ")");
    }
  }

  private long calculateHashCode() {
    // Example: an object whose hashCode is 5 gives 128, and a null object gives 123.
    return (object == null ? 0 : object.hashCode()) + 123;
  }

  public Object getObject() {
    return object;
  }

  public long getStoredHashCode() {
    return storedHashCode;
  }

  @Override public Tree toTree(Treeifier mainTreeifier) {
    return new Tree(getClass())
      .setObject("object", object, mainTreeifier)
      .setLong("storedHashCode", storedHashCode);
  }

  /**
   * Both fields are overwritten without recalculating, so the next selfTest compares against the
   * stored value read from the tree.
   */
  @Override public void fromTree(Tree tree) {
    object = tree.getObject("object");
    storedHashCode = tree.getLong("storedHashCode");
  }

  @Override public String toString() {
    return "Hash<" + ObjectUtil.nice(object) + ">";
  }
}
