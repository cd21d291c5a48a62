/*
 * Saves and loads a bag's contents as a tree. Saving turns each object in the snapshot into one
 * child of a root tree through AutoPersister. Loading clears the bag and turns each child back
 * into an object with TreeUtil.treeToObject. The dialog methods open their file choosers in
 * Prophecy.memoryDir and show failures in a message dialog, while objectsToTree and
 * objectsFromTree are also called directly for the editor's autosave.
 */
package prophecy.m.m37;

import cytaren.util.FileTreePersistence;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import prophecy.common.Prophecy;
import prophecy.t.t08.Bag;

public class ObjectBag {
	private Bag<Object> objects;
	public ObjectBag(Bag<Object> objects) {
		this.objects = objects;
	}

	public void saveObjects(JFrame parentFrame) {
		Tree tree = objectsToTree_reportErrors(parentFrame);
		// A failed conversion returns null, and then no file chooser is shown at all.
		if (tree != null) {
			JFileChooser fileChooser = new JFileChooser(Prophecy.memoryDir());
			if (fileChooser.showSaveDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
				File file = fileChooser.getSelectedFile();
				saveObjects(tree, file);
			}
		}
	}

	private void saveObjects(Tree tree, File file) {
		new FileTreePersistence(file).store(tree);
	}

	private Tree objectsToTree_reportErrors(JFrame parentFrame) {
		Tree tree = null;
		try {
			tree = objectsToTree();
		} catch (Throwable e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(parentFrame, e);
		}
		return tree;
	}

	public Tree objectsToTree() {
		Tree tree = new Tree();
		for (Object o : objects.getSnapshot()) {
			tree.add(new AutoPersister().objectToTree(o, new StandardTreeifier()));
		}
		return tree;
	}

	public void loadObjects(JFrame parentFrame) {
		JFileChooser fileChooser = new JFileChooser(Prophecy.memoryDir());
		// If the dialog is cancelled, the method returns and the bag is left untouched.
		if (fileChooser.showOpenDialog(parentFrame) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try {
			File file = fileChooser.getSelectedFile();
			Tree tree = new FileTreePersistence(file).load();
			objectsFromTree(tree);
		} catch (Throwable e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(parentFrame, e);
		}
	}

	public void objectsFromTree(Tree tree) {
		// Clearing first means loading replaces the contents rather than merging them. If one
		// child fails to convert, the bag keeps only the objects added before it.
		objects.clear();
		for (Tree child : tree.arguments()) {
			objects.add(TreeUtil.treeToObject(child));
		}
	}

	public List<Object> getObjects() {
		return objects.getSnapshot();
	}
}
