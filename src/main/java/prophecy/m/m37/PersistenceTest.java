/*
 * Round-trip tests for AutoPersister. Each test converts an object to a tree, prints the tree,
 * rebuilds the object with TreeUtil.treeToObject and compares the getter values. The tests cover
 * Text, Selection, and a TextOutline that holds a Selection.
 */
package prophecy.m.m37;

import cytaren.util.Tree;
import cytaren.util.TreeUtil;
import cytaren.util.XTestCase;

public class PersistenceTest extends XTestCase {
	public void testPersistText() {
		AutoPersister autoPersister = new AutoPersister();
		Text original = new Text("hello");
		Tree tree = autoPersister.objectToTree(original, new StandardTreeifier()).get();
		System.out.println(tree);
		Text clone = (Text) TreeUtil.treeToObject(tree);
		assertEquals(original.getText(), clone.getText());
	}

	public void testPersistSelection() {
		AutoPersister autoPersister = new AutoPersister();

		Selection original = new Selection("hello", 1, 3);
		Tree tree = autoPersister.objectToTree(original, new StandardTreeifier()).get();
		System.out.println(tree);
		Selection clone = (Selection) TreeUtil.treeToObject(tree);
		assertEquals(original, clone);
	}

	/**
	 * Selection has no equals of its own, so this overload compares fullText, start and end one by
	 * one.
	 */
	private void assertEquals(Selection original, Selection clone) {
		assertEquals(original.getFullText(), clone.getFullText());
		assertEquals(original.getStart(), clone.getStart());
		assertEquals(original.getEnd(), clone.getEnd());
	}

	public void testPersistTextOutline() {
		AutoPersister autoPersister = new AutoPersister();
		// Nests a Selection, so rebuilding the TextOutline also has to rebuild the Selection
		// inside it.
		TextOutline original = new TextOutline(new Selection("text", 1, 3));
		Tree tree = autoPersister.objectToTree(original, new StandardTreeifier()).get();
		System.out.println(tree);
		TextOutline clone = (TextOutline) TreeUtil.treeToObject(tree);
		assertEquals(original.getSelection(), clone.getSelection());
	}
}
