/*
 * Abstracts window handling so a GUI process builds, shows and disposes frames through whatever
 * host supplies the implementation, with frames passed around as plain Containers.
 */
package prophecy.mcos.mcos02;

import java.awt.Container;

// GuiEnv is provided from the outside
public interface GuiEnv {

    Container makeFrame(String title);

    void showFrame(Container frame);

    void disposeFrame(Container frame);

    void centerOnScreen(Container frame);

    void onClosing(Container frame, Runnable runnable);

    Container getContentPane(Container frame);

    void setClosable(Container frame, boolean closable);

    void pack(Container frame);

}
