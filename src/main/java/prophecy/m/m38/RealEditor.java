package prophecy.m.m38;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import prophecy.m.m35.XEditorPane;

/** An IEditor on an editor pane */ 
public class RealEditor implements IEditor {
	private XEditorPane editorPane;

	public RealEditor(XEditorPane editorPane) {
		this.editorPane = editorPane;
	}

	public String getText() {
		return editorPane.getText();
	}

	public void setText(String text) {
		editorPane.setText(text);
	}

	/** Every change of the document, typed or set, tells the listener */ 
	public void addChangeListener(final Runnable runnable) {
		// Listens on the document present now; a document set later on the pane is not heard.
		editorPane.getDocument().addDocumentListener(new DocumentListener() {
			// Runs once per document event, so one setText can run the listener more than once.
			public void insertUpdate(DocumentEvent e) { runnable.run(); }
			public void removeUpdate(DocumentEvent e) { runnable.run(); }
			public void changedUpdate(DocumentEvent e) { runnable.run(); }
		});
	}
}
