/*
 * Checks that Hash.selfTest notices a change in the wrapped object's hash, and that a Hash keeps
 * its object and stored value through a TreeUtil tree round trip.
 */
package prophecy.p.p02;

import cytaren.util.Tree;
import cytaren.util.TreeUtil;
import cytaren.util.XTestCase;

/**
 * Unit tests for Hash
 */
public class HashTest
  extends XTestCase
{
  public void testHashSelfTest() {
    Tree tree = new Tree("tree");
    Hash hash = new Hash(tree);
    assertTrue(hash.selfTest().isPassed());

    // Relies on adding a child changing the tree's hashCode, so the recalculated value no longer
    // matches the stored one.
    tree.add("something");
    assertFalse(hash.selfTest().isPassed());
  }

  public void testHashToTreeFromTree() {
    Hash hash = new Hash("test");
    Tree tree = TreeUtil.objectToTree(hash);
    Hash hash2 = (Hash) TreeUtil.treeToObject(tree);
    assertEquals(hash.getObject(), hash2.getObject());
    assertEquals(hash.getStoredHashCode(), hash2.getStoredHashCode());
    assertTrue(hash2.selfTest().isPassed());
  }
}
