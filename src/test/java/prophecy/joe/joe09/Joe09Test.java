package prophecy.joe.joe09;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import aibostandin.AiboStandIn;
import cytaren.util.StringUtil;
import prophecy.common.Prophecy;
import prophecy.joe.AiboTestUtil;

/** Joe09, the parrot: hears the words, keeps them, turns its head to them and echoes them on the robot's speaker. */
public class Joe09Test {
    private AiboStandIn robot;
    private Joe09Server server;
    private File dir = new File(Prophecy.memoryDir() + "joe09/words" + StringUtil.ymd());
    private Set<String> before = new HashSet<String>();

    @Before
    public void setUp() throws Exception {
        robot = AiboTestUtil.startRobot();
        if (dir.isDirectory()) before.addAll(Arrays.asList(dir.list()));
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) javax.swing.SwingUtilities.invokeAndWait(() -> server.retire());
        robot.stop();
        for (File f : dir.listFiles()) if (!before.contains(f.getName())) f.delete();
    }

    @Test(timeout = 30000)
    public void parrotsTheWordsItHears() throws Exception {
        server = new Joe09Server();
        server.setQuickConnect(true);
        server.connect();
        assertTrue(AiboTestUtil.waitFor(20000, () -> robot.getSoundsPlayed().size() > 0));
        assertTrue(dir.list().length > before.size());
        assertNotEquals(0, robot.get("headPan"), 0);
        assertTrue(server.getStateDescription().startsWith("connected"));
    }
}
