/*
 * Base process that owns one window. showGui builds and shows the frame on the Swing event thread,
 * and a window-closing event only sets the closing flag. The next step sees the flag, hides the
 * window and, if configured, asks the environment to end the process; otherwise each step just
 * idles. Subclasses override makeFrame to fill the frame through guiEnv.
 */
package prophecy.mcos.mcos02;

import java.awt.Container;

import javax.swing.SwingUtilities;

import prophecy.common.Var;
import prophecy.mcos.mcos01.ProcessImpl;

// this process presents itself as a Gui with a single frame
public class SingleFrameGui extends ProcessImpl implements GuiProcess {


    protected boolean guiVisible;
    protected GuiEnv guiEnv;
    protected Container frame;

    protected Var<Boolean> closing=new Var<Boolean>(false);

    private boolean terminateOnWindowClose=false;

    protected boolean guiVisibleOnStartup=false;

    public void step() {
        // The flag is set on the event thread and consumed here on the process thread; clearing it
        // first makes one close event act only once.
        if (closing.get()) {
            closing.set(false);
            hideGui();

            if (terminateOnWindowClose) {
                // GuiProcesses can close themselves
                env.requestTermination();
            }
        } else {
            env.idle();
        }
    }

    public boolean isTerminateOnWindowClose() {
        return terminateOnWindowClose;
    }

    public void setTerminateOnWindowClose(boolean terminateOnWindowClose) {
        this.terminateOnWindowClose = terminateOnWindowClose;
    }

    public void showGui(GuiEnv guiEnv) {
        if (!guiVisible) {  // we won't open multiple windows...
            // The flag is set at once, before the frame exists, so repeated calls made before the
            // queued task runs don't open a second window.
            guiVisible=true;
            this.guiEnv=guiEnv;
            SwingUtilities.invokeLater(new java.lang.Runnable() {
                public void run() {
                    makeFrame();
                    guiEnv.onClosing(frame,new java.lang.Runnable() {
                        public void run() {
                            closing.set(true);
                        }
                    });
                    guiEnv.showFrame(frame);
                }
            });
        }
    }

    protected void makeFrame() {
        frame=guiEnv.makeFrame("SingleFrameGui dummy (someone didn't override makeFrame)");
        frame.setSize(300, 200);
        guiEnv.centerOnScreen(frame);
    }

    public void hideGui() {
        if (guiVisible) {
            guiVisible=false;
            SwingUtilities.invokeLater(new java.lang.Runnable() {
                public void run() {
                    if (frame!=null) guiEnv.disposeFrame(frame);
                    // Clearing the reference means a hidden window saves no bounds when a subclass
                    // freezes it.
                    frame=null;
                }
            });
        }
    }

    public boolean isGuiVisible() {
        return guiVisible;
    }

    public boolean isGuiVisibleOnStartup() {
        return guiVisibleOnStartup;
    }

}
