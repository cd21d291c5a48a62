package prophecy.mcos.mcos02;

import prophecy.mcos.mcos01.Process;

public interface GuiProcess extends Process {

    // 'showGui' instead of 'startGui' because process may be already running
    void showGui(GuiEnv guiEnv);
    void hideGui();
    boolean isGuiVisible();

    /**
     * Lets a restored process ask to have its GUI opened when loaded.
     */
    boolean isGuiVisibleOnStartup();
}
