/*
 * Runs a StatusTestTool together with a ToolIcon that reflects its status and a FrameIconUpdater
 * that copies that icon onto the main frame.
 */
package prophecy.m.m14;

import javax.swing.JFrame;

import prophecy.common.lifeform.ProphecyEnv;

public class ToolTest {
    public static void main(String[] args) {
        Tool tool = new StatusTestTool();
        ToolIcon toolIcon = new ToolIcon(tool);
        FrameIconUpdater frameIconUpdater = new FrameIconUpdater(toolIcon);
        JFrame frame = new ProphecyEnv(tool, toolIcon, frameIconUpdater).showMainFrame();
        // The updater ignores the icon until it is given the frame.
        frameIconUpdater.setFrame(frame);
    }
}
