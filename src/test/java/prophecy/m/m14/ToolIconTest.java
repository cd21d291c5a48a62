package prophecy.m.m14;

import static org.junit.Assert.*;

import javax.swing.JFrame;

import org.junit.Test;

import prophecy.common.Prophecy;
import prophecy.common.lifeform.TestEnvironment;

/** ToolTest: the core functions of the test tool change its icon and the frame's icon. */
public class ToolIconTest {
    @Test
    public void iconFollowsTheToolStatus() {
        StatusTestTool tool = new StatusTestTool();
        ToolIcon icon = new ToolIcon(tool);
        FrameIconUpdater updater = new FrameIconUpdater(icon);
        JFrame frame = new JFrame();
        updater.setFrame(frame);
        TestEnvironment house = new TestEnvironment();
        house.addInhabitant(tool);
        house.addInhabitant(icon);
        house.addInhabitant(updater);

        // A tool in its normal state shows the happy icon.
        house.idle();
        // Icons are compared by description.
        assertEquals(Prophecy.happyIcon().getDescription(), ((javax.swing.ImageIcon) icon.getIcon()).getDescription());
        assertNotNull(frame.getIconImage());
        // Out of order shows the flat icon, and shut down shows the ghost.
        tool.putOutOfOrder();
        house.idle();
        assertEquals(Prophecy.flatIcon().getDescription(), ((javax.swing.ImageIcon) icon.getIcon()).getDescription());
        tool.shutDown();
        house.idle();
        assertEquals(Prophecy.ghostIcon().getDescription(), ((javax.swing.ImageIcon) icon.getIcon()).getDescription());
        // The frame gets the very Image of the tool's icon.
        assertSame(((javax.swing.ImageIcon) icon.getIcon()).getImage(), frame.getIconImage());
        frame.dispose();
    }
}
