/*
 * A window showing a fixed "Making load!" label, whose step hook burns CPU with an empty counting
 * loop on every call.
 */
package prophecy.mcos.mcos04;

import javax.swing.JLabel;

import prophecy.mcos.mcos02.SingleFrameGui;

public class GPLoadMaker extends SingleFrameGui {

    public GPLoadMaker() {
        setTerminateOnWindowClose(true);
    }

    protected void makeFrame() {
        frame = guiEnv.makeFrame("Load maker");
        frame.setSize(300, 100);

        final JLabel display = new JLabel("Making load!", JLabel.CENTER);
        guiEnv.getContentPane(frame).add(display);

        guiEnv.centerOnScreen(frame);
    }

    @Override
    public void step() {
        // Doesn't do anything, just loops 10,000 times
        int i;
        for (i = 0; i < 10000; i++) {}
    }

}
