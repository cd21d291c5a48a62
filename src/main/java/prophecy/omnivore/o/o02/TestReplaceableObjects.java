/*
 * Tests LiveRef following replacements and ReplaceableObject invalidation: a plain object is held
 * unchanged, one or two replacement steps are followed in either order, a replacement of the wrong
 * type empties the ref, and an invalidated object throws on use.
 */
package prophecy.omnivore.o.o02;

import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.XTestCase;

public class TestReplaceableObjects extends XTestCase {
  public void testRefToPlainObject() {
    Object original = new Object();
    LiveRef<Object> ref = new LiveRef<Object>(Object.class, original);
    assertEquals(original, ref.get());
  }

  public void testRefUpdate() {
    ReplaceableObject original = new ReplaceableObject();
    LiveRef<Object> ref = new LiveRef<Object>(Object.class, original);
    assertEquals(original, ref.get());
    // Make the update
    Object replacement = new Object();
    original.setReplacement(replacement);
    assertEquals(replacement, ref.get());
  }

  public void testBrokenRef() {
    ReplaceableTree original = new ReplaceableTree();
    LiveRef<ToTree> ref = new LiveRef<ToTree>(ToTree.class, original);
    assertTrue(ref.isValid());
    // ToTree is the ref's class, so a plain Object fails the isInstance test and the ref becomes
    // null.
    original.setReplacement(new Object()); // replace with something not a Tree
    assertFalse(ref.isValid());
    assertEquals(null, ref.get());
  }

  private class ReplaceableTree extends ReplaceableObject implements ToTree {
    public Tree toTree() {
      check(); // check for validity
      return new Tree();
    }
  }

  public void testDoubleUpdate() {
    ReplaceableObject original = new ReplaceableObject();
    LiveRef<Object> ref = new LiveRef<Object>(Object.class, original);
    assertEquals(original, ref.get());
    // Update one step
    ReplaceableObject replacement = new ReplaceableObject();
    original.setReplacement(replacement);
    // Update second step
    Object replacement2 = new Object();
    // The ref has moved off original and subscribed to replacement, so this event reaches it.
    replacement.setReplacement(replacement2);
    assertEquals(replacement2, ref.get());
  }

  public void testReverseDoubleUpdate() {
    ReplaceableObject original = new ReplaceableObject();
    LiveRef<Object> ref = new LiveRef<Object>(Object.class, original);
    assertEquals(original, ref.get());
    // Replace double updates in reverse order
    ReplaceableObject replacement = new ReplaceableObject();
    Object replacement2 = new Object();
    replacement.setReplacement(replacement2);
    // replacement is already replaced at this point, so setObject follows its getReplacement at
    // once rather than subscribing to it.
    original.setReplacement(replacement);
    assertEquals(replacement2, ref.get());
  }

  public void testInvalidObject() {
    ReplaceableTree object = new ReplaceableTree();
    assertNotNull(object.toTree());
    assertFalse(object.isInvalid());
    object.invalidate();
    assertTrue(object.isInvalid());
    // toTree calls check, so it works until invalidate and throws InvalidObjectException
    // afterwards.
    try {
      object.toTree();
      fail("no exception");
    }
    catch (InvalidObjectException e) {}
  }
}
