package prophecy.m.m38;

import prophecy.m.m37.BagUtil;
import prophecy.m.m37.Text;
import prophecy.t.t08.Bag;

/** Information passes between objects and an editor 
 * Changes in the editor replace the text objects in the bag.
 */ 
public class EditorObjectsBridge {
	private IEditor editor;
	private Bag<Object> objects;
	
	public EditorObjectsBridge(IEditor editor, Bag<Object> objects) {
		this.editor = editor;
		this.objects = objects;
		// Every editor change rebuilds the text object, so the bag follows the editor without a
		// save step.
		editor.addChangeListener(new Runnable() {
			public void run() {
				updateObjectsFromEditor();				
			}});
	}

	/**
	 * Keeps exactly one text object in the bag: all old ones are removed before the current editor
	 * text is added.
	 */
	public void updateObjectsFromEditor() {
		BagUtil.removeAll(objects, Text.class);
		objects.add(new Text(editor.getText()));
	}	
}
