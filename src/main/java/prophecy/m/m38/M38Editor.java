/*
 * Shows a text editor beside a list of remembered objects held in one shared Bag, filled from
 * selections, toolbar buttons and loaded files. On construction it restores the autosaved objects,
 * replays them into the editor pane and records these steps in a History; closing the window
 * writes the bag back to the autosave file. Text objects set the editor's whole text, while
 * TextOutline objects become outlines only when their stored full text matches the current editor
 * text. An EditorObjectsBridge listens to edits and replaces the bag's Text objects with the new
 * text.
 */
package prophecy.m.m38;

import cytaren.util.FileTreePersistence;
import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;
import cytaren.util.Line;
import cytaren.util.ObjectUtil;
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

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import prophecy.common.Prophecy;
import prophecy.m.m35.Outline;
import prophecy.m.m35.Outlines;
import prophecy.m.m35.XEditorPane;
import prophecy.m.m37.BagUtil;
import prophecy.m.m37.JBag;
import prophecy.m.m37.ObjectBag;
import prophecy.m.m37.Selection;
import prophecy.m.m37.Text;
import prophecy.m.m37.TextOutline;
import prophecy.t.t08.Bag;

/** Editor with objects */
public class M38Editor extends JFrame {
	protected XEditorPane editorPane;
	protected Bag<Object> objects = new Bag<Object>();
	/**
	 * Built over the same objects bag that the list view and the bridge use.
	 */
	protected ObjectBag objectBag = new ObjectBag(objects);
	private Outlines outlines;
	private History history;
	public static void main(String[] args) {
		Prophecy.init();
		GUIUtil.showMainFrame(new M38Editor());
	}
	
	public M38Editor() {
		setTitle("M38: Editor");
		setSize(800, 600);
		editorPane = new XEditorPane();
		JScrollPane textScroll = new JScrollPane(editorPane);
		textScroll.setMinimumSize(new Dimension(200, 250));
		new PopupMenuHelper() {
			protected void fillMenu(JPopupMenu menu, Point point) {
				String text = editorPane.getText();
				// The selection is captured when the popup opens, so its menu actions use that
				// text and range.
				final Selection selection = new Selection(text, editorPane.getSelectionStart(), editorPane.getSelectionEnd());
				// With no selection, no items are added here.
				if (!selection.isEmpty()) addSelectionMenuItems(menu, selection);
			}}.install(editorPane);
		JComponent objectList = JBag.make(objects, 500);
		JPanel splitPane = new JPanel(new LetterLayout("EEO"));
		splitPane.add("E", GUIUtil.withTitle(GUIUtil.centeredLabel("Text"), textScroll));
		GUIUtil.setMinimumWidth(objectList, 200);
		splitPane.add("O", GUIUtil.withTitle(GUIUtil.centeredLabel(objectListTitle()), objectList));
		Line toolBar = new Line().setBorder(10);
		{
			JButton btn = new JButton("Remember text");
			btn.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
				rememberText();
			}});
			toolBar.add(btn);
		}
		{
			JButton btnLoad = new JButton("Load objects...");
			btnLoad.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
				objectBag.loadObjects(M38Editor.this);
			}});
			toolBar.add(btnLoad);
		}
		{
			JButton btnSave = new JButton("Save objects...");
			btnSave.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
				objectBag.saveObjects(M38Editor.this);
			}});
			toolBar.add(btnSave);
		}
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", GUIUtil.withInset(splitPane));
		getContentPane().add("North", toolBar);
		SwingUtil.focusOnOpen(editorPane);
		// Errors during the autosave on close are printed and swallowed.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				try {
					autoSave();
				} catch (Throwable t) {t.printStackTrace();}
			}});
		// Must exist before autoLoad, which adds outlines for loaded TextOutline objects.
		outlines = new Outlines(editorPane, editorPane.getPaintHook());
		new EditorObjectsBridge(new RealEditor(editorPane), objects);
		// Must exist before autoLoad, which records events into it.
		history = new History();
		autoLoad();
	}
/** Folder where to autosave objects, subclasses can override this. */ 
	protected String memoryDir() {return "memory/m38";}

/** Subtitle for object list: "Visible objects" */ 
	protected String objectListTitle() {return "Visible objects";}
	
	/**
	 * Remember stores the selected text as a Text; Outline stores a TextOutline and then collapses
	 * the selection to its end. Subclasses may override to add items.
	 */
	protected void addSelectionMenuItems(JPopupMenu m, final Selection selection) {
		{
			JMenuItem mi = new JMenuItem("Remember");
			mi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
				addObject(new Text(selection.getText()));
			}});
			m.add(mi);
		}
		{
			JMenuItem mi = new JMenuItem("Outline");
			mi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
				addObject(new TextOutline(selection));
				editorPane.select(selection.getEnd(), selection.getEnd());
			}});
			m.add(mi);
		}
	}

	/**
	 * Only adds to the bag; the editor pane is not updated from it here.
	 */
	public void addObject(Object object) {
		objects.add(object);
	}

	/**
	 * A Text replaces the whole editor text; a TextOutline is drawn only if its full text equals
	 * the current editor text, so outlines made on another text are skipped.
	 */
	private void addObjectToEditor(Object object) {
		if (object instanceof Text) {
			Text text = (Text)object;
			editorPane.setText(text.getText());
		}
		if (object instanceof TextOutline) {
			TextOutline textOutline = (TextOutline)object;
			Selection sel = textOutline.getSelection();
			if (sel.getFullText().equals(editorPane.getText())
				) outlines.addOutline(new Outline(editorPane, sel.getFullText(), sel.getStart(), sel.getEnd()));
		}
	}
	/**
	 * History event marking a finished action; toString shows the action through ObjectUtil.nice.
	 */
	class Done {
		public Object action;
		Done(Object action) {this.action = action;}
		public String toString() {return "Done "+ObjectUtil.nice(action);}
	}
	class AutoLoad {}
	/** Load autosaved objects and show them in the editor */ 
	public void autoLoad() {
		// Order is load, fill bag, push into editor (recording ObjectsChanged), then record Done.
		AutoLoad action = new AutoLoad();
		Tree tree = getAutoSavePersistence().load();
		// When load returns null the bag is left as is, but the editor is still updated and Done
		// still recorded.
		if (tree != null) objectBag.objectsFromTree(tree);
		objectsChanged();
		history.addEvent(new Done(action));
	}
	
	class ObjectsChanged {}
	/**
	 * Records an ObjectsChanged event before pushing the bag into the editor.
	 */
	private void objectsChanged() {
		history.addEvent(new ObjectsChanged());
		updateEditorFromObjects();
	}

	/**
	 * All Text objects are applied first, then the rest, so outlines are checked against the final
	 * text; with bag [outline of "ab", Text "ab"], the Text sets the pane to "ab" first and the
	 * outline then matches. With several Text objects, the last applied wins.
	 */
	private void updateEditorFromObjects() {
		/** text objects */
		for (Text text : BagUtil.getObjects(objects, Text.class)) addObjectToEditor(text);
		/** other objects */ 
		for (Object object : objectBag.getObjects()) if (!(object instanceof Text)) addObjectToEditor(object);
	}
	/**
	 * Serializes the whole bag through objectBag and overwrites the autosave file.
	 */
	private void autoSave() {
		Tree tree = objectBag.objectsToTree();
		getAutoSavePersistence().store(tree);
	}
	
	/**
	 * Path follows memoryDir(), so a subclass overriding it saves and loads elsewhere; by default
	 * memory/m38/autosaved_objects.tree.
	 */
	private FileTreePersistence getAutoSavePersistence() {return new FileTreePersistence(memoryDir() + "/autosaved_objects.tree");}

	/** Remember the whole text */ 
	private void rememberText() {
		// The text goes through StringUtil.stripCR before being stored as a new Text; earlier Text
		// objects stay in the bag.
		String text = StringUtil.stripCR(editorPane.getText());
		objects.add(new Text(text));
	}
}
