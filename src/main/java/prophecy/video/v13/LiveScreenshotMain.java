/*
 * Installs AutoVMExit, initialises the UI and opens the live screenshot window.
 */
package prophecy.video.v13;

import java.awt.AWTException;

import prophecy.common.Prophecy;
import prophecy.common.gui.AutoVMExit;

public class LiveScreenshotMain {

    public static void main(String[] args) throws AWTException {
        AutoVMExit.install();
        Prophecy.initUI();
        new LiveScreenshot().showFrame();
    }

}
