/*
 * A frame with a text editor beside a live list of remembered objects, both working on one shared
 * bag. Text goes into the bag as Text objects, either the whole text from a toolbar button or the
 * current selection from a popup entry. ObjectBag saves and loads the bag through file dialogs.
 * When the frame is built, the bag is filled from an autosave file under memoryDir, and when the
 * window is closing the bag is written back there.
 */
package prophecy.m.m37;

import cytaren.util.FileTreePersistence;
import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;
import cytaren.util.Line;
import cytaren.util.PopupMenuHelper;
import cytaren.util.StringUtil;
import cytaren.util.SwingUtil;
import cytaren.util.Tree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import prophecy.common.Prophecy;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.m.m35.XEditorPane;
import prophecy.t.t08.Bag;

public class M37Editor extends JFrame {
	protected XEditorPane editorPane;
	protected Bag<Object> objects = new Bag();
	/**
	 * Wraps the same bag that the list shows, so loading objects replaces what the list displays.
	 */
	protected ObjectBag objectBag = new ObjectBag(objects);

	public M37Editor() {
		setTitle("M37: Editor");
		setSize(800, 600);
		editorPane = new XEditorPane();
		JScrollPane scrollPane = new JScrollPane(editorPane);
		/**
		Keeps the editor pane from being squashed by the object list.
		*/
		scrollPane.setMinimumSize(new Dimension(200, 250));
		new PopupMenuHelper() {
			protected void fillMenu(JPopupMenu menu, Point point) {
				// The Selection offsets are applied to the text with carriage returns removed.
				String text = StringUtil.stripCR(editorPane.getText());
				final Selection selection = new Selection(text, editorPane.getSelectionStart(), editorPane.getSelectionEnd());
				// An empty selection, where start equals end, adds no items.
				if (!selection.isEmpty()) {
					addSelectionMenuItems(menu, selection);
				}
			}
		}.install(editorPane);
		// The list checks the bag again at an interval of 500, which JBag.make passes to its
		// timer.
		JComponent objectList = JBag.make(objects, 500);
		JPanel splitPane = new JPanel(new LetterLayout("EEO"));
		// The keys "E" and "O" given to add match the letters in the LetterLayout string above.
		splitPane.add("E", GUIUtil.withTitle(GUIUtil.centeredLabel("Text"), scrollPane));
		GUIUtil.setMinimumWidth(objectList, 200);
		splitPane.add("O", GUIUtil.withTitle(GUIUtil.centeredLabel(objectListTitle()), objectList));

		Line toolBar = new Line().setBorder(10);
		JButton btnRememberText = new JButton("Remember text");
		btnRememberText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rememberText();
			}
		});
		toolBar.add(btnRememberText);

		JButton btnLoadObjects = new JButton("Load objects...");
		btnLoadObjects.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				objectBag.loadObjects(M37Editor.this);
			}
		});
		toolBar.add(btnLoadObjects);
		JButton btnSaveObjects = new JButton("Save objects...");
		btnSaveObjects.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				objectBag.saveObjects(M37Editor.this);
			}
		});
		toolBar.add(btnSaveObjects);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", GUIUtil.withInset(splitPane));
		getContentPane().add("North", toolBar);

		SwingUtil.focusOnOpen(editorPane);

		/**
		Saves the objects automatically when the window is closed.
		*/
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				try {
					autoSave();
				} catch (Throwable e) {
					// Errors during autosave are printed instead of being thrown out of the window
					// listener.
					e.printStackTrace();
				}
			}
		});
		// Runs after the whole UI is built. Because this happens inside the constructor, a
		// subclass's memoryDir must not rely on the subclass's own fields, which are not set yet
		// at this point.
		autoLoad();
	}

	protected String objectListTitle() {
		return "Objects";
	}

	protected void addSelectionMenuItems(JPopupMenu menu, final Selection selection) {
		JMenuItem miRemember = new JMenuItem("Remember");
		miRemember.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addObject(new Text(selection.getText()));
			}
		});
		menu.add(miRemember);
	}

	public void addObject(Object object) {
		objects.add(object);
	}

	public void autoLoad() {
		// If there is no autosave file yet, load returns null and the bag stays empty. Otherwise
		// objectsFromTree replaces the bag's contents.
		Tree tree = getAutoSavePersistence().load();
		if (tree != null) {
			objectBag.objectsFromTree(tree);
		}
	}

	private void autoSave() {
		Tree tree = objectBag.objectsToTree();
		getAutoSavePersistence().store(tree);
	}

	private FileTreePersistence getAutoSavePersistence() {
		// With the default memoryDir, this is memory/m37/autosaved_objects.tree.
		return new FileTreePersistence(memoryDir() + "/autosaved_objects.tree");
	}

	protected String memoryDir() {
		return "memory/m37";
	}


	private void rememberText() {
		String text = StringUtil.stripCR(editorPane.getText());
		objects.add(new Text(text));
	}

	public static void main(String[] args) {
		Prophecy.init();
		M37Editor editor = new M37Editor();
		GUIUtil.showMainFrame(editor);
	}

	/**
	 * A separate entry point that packs M37Editor into standalone/m37editor.jar.
	 */
	public static class MakeJar {
		public static void main(String[] args) throws IOException {
			ProphecyJarMaker.makeJar("standalone/m37editor.jar", M37Editor.class);
		}
	}
}
