package cytaren.components.playground;

/**
 * Text area widget that gets and sets its text and takes a far callback for document changes.
 */
public interface WTextArea extends WComponent {
    void setText(String text);
    String getText();
    void addDocumentListener(WRunnable_far runnable);
}
