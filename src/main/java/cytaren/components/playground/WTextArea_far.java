package cytaren.components.playground;

import cytaren.vats.Promise;

/**
 * Far view of WTextArea that returns promises; addDocumentListener takes a near or far WRunnable.
 */
public interface WTextArea_far extends WComponent_far {
    Promise<Void> setText(String text);
    Promise<String> getText();
    Promise<Void> addDocumentListener(WRunnable runnable);
    Promise<Void> addDocumentListener(WRunnable_far runnable);
}
