/*
 * Tracks unsaved edits to an editor's document and shows them as a trailing "*" in the frame
 * title. markSaved clears both the flag and the star.
 */
package prophecy.m.m28;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import prophecy.m.m27.CExtension;

public class CEChangeMarker extends CExtension {
	private JFrame frame;
	private boolean changed;

	public CEChangeMarker (JFrame frame) {
		this.frame = frame;
	}

	protected void postInstall () {
		// Other component types get no listener and are only marked changed by direct calls to
		// markChanged.
		if (component instanceof JEditorPane) {
			JEditorPane editorPane = (JEditorPane) component;
			// Bound to the document present at install time; a document set later is not watched.
			editorPane.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate (DocumentEvent e) { markChanged(); }
				public void removeUpdate (DocumentEvent e) { markChanged(); }
				public void changedUpdate (DocumentEvent e) { markChanged(); }
			});
		}
	}

	public void markChanged () {
		changed = true;
		String title = frame.getTitle();
		// The check keeps repeated edits from stacking stars.
		if (!title.endsWith("*")) frame.setTitle(title + "*");
	}

	public void markSaved () {
		changed = false;
		String title = frame.getTitle();
		// "M28: Diary*" becomes "M28: Diary".
		if (title.endsWith("*")) frame.setTitle(title.substring(0, title.length() - 1));
	}

	public boolean isChanged () {
		return changed;
	}
}
