/*
 * Implements GuiEnv with real top-level Swing windows. Every Container it receives is cast to
 * JFrame, so it only works with frames it made itself or with other JFrames.
 */
package prophecy.mcos.mcos02;

import cytaren.util.GUIUtil;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

// GuiEnv that shows each frame as a top-level JFrame
public class TopLevelGuiEnv implements GuiEnv {

    public Container makeFrame(String title) {
        return new JFrame(title);
    }

    public void showFrame(Container frame) {
        GUIUtil.showFrame((JFrame)frame);
    }

    public void disposeFrame(Container frame) {
        ((JFrame)frame).dispose();
    }

    public void centerOnScreen(Container frame) {
        GUIUtil.centerOnScreen((JFrame)frame);
    }

    public void onClosing(Container frame, final java.lang.Runnable runnable) {
        ((JFrame)frame).addWindowListener(new WindowAdapter() {
           // This fires when the user asks to close the window; the runnable only signals, and
           // JFrame's default close operation hides the window as well.
           public void windowClosing(WindowEvent e) {
               runnable.run();
           }
        });
    }

    public Container getContentPane(Container frame) {
        return ((JFrame)frame).getContentPane();
    }

    public void setClosable(Container frame, boolean closable) {
        // nothing to do for top-level frames
    }

    public void pack(Container frame) {
        ((JFrame)frame).pack();
    }
}
