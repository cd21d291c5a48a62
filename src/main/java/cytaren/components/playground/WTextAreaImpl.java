/*
 * Puts a Swing text area inside a scroll pane as this component's view and passes text changes on
 * to far listeners. setText raises a flag around its own edit so the document events it causes are
 * dropped. Every other insert, remove or attribute change queues one listener run on the vat that
 * was current when the listener was added.
 */
package cytaren.components.playground;

import cytaren.vats.Vat;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class WTextAreaImpl extends WComponentImpl implements WTextArea {

    private final JTextArea textArea = new JTextArea();
    private boolean settingText; // the document events of setText are no user's change

    public WTextAreaImpl() {
        setComponent(new JScrollPane(textArea));
    }

    @Override
    public void setText(String text) {
        // Raised before the edit because replacing the text fires its remove and insert events on
        // this same thread, and changed() drops them while this is true.
        settingText = true;
        textArea.setText(text);
        settingText = false;
    }

    @Override
    public String getText() {
        return textArea.getText();
    }

    @Override
    public void addDocumentListener(final WRunnable_far listener) {
        // Document events come on the Swing event thread; the listener runs on the vat that added it.
        final Vat vat = Vat.currentVat();
        textArea.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { changed(); }
            public void removeUpdate(DocumentEvent e) { changed(); }
            public void changedUpdate(DocumentEvent e) { changed(); }

            private void changed() {
                if (settingText) return;
                vat.enqueue(new Runnable() {
                    public void run() {
                        listener.run();
                    }
                });
            }
        });
    }

}
