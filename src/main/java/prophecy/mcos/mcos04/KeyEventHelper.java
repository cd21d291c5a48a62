/*
 * Registers, at most once per JVM, one global key event post-processor that forwards each event to
 * the KeyEventPostProcessor attached through Attachments to the currently active window. This lets
 * each window, such as InheritableMain's frame, handle keys like F10 without registering its own
 * global hook.
 */
package prophecy.mcos.mcos04;

import cytaren.util.Attachments;

import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;

public class KeyEventHelper {
    private static boolean installed;

    public static void install() {
        // Because of this static flag, calling install again, as every init2 does, adds no second
        // processor.
        if (installed) return;
        KeyboardFocusManager
        .getCurrentKeyboardFocusManager()
        .addKeyEventPostProcessor(new KeyEventPostProcessor() {
            public boolean postProcessKeyEvent(KeyEvent e) {
                Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
                KeyEventPostProcessor postProcessor = Attachments.get(window, KeyEventPostProcessor.class);
                // A window with no attached handler leaves the event unhandled, so false is
                // returned.
                if (postProcessor != null) {
                    return postProcessor.postProcessKeyEvent(e);
                }
                return false;
            }
        });
        installed = true;
    }

}
