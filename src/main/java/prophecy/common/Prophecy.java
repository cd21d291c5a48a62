package prophecy.common;

import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

import cytaren.util.Errors;
import cytaren.util.GUIUtil;

import prophecy.ProphecyCustomGUI;
import prophecy.common.lifeform.CommunityServices;

/**
 * Project-wide setup and places: the data and memory folders (relative to the working folder), the
 * shared icons from img/, and the community services every lifeform registers with.
 */
public class Prophecy {
    private static boolean headlessDone, uiDone;
    private static CommunityServices communityServices;

    /** Safe to call again: every program and every ProphecyEnv calls it. */
    public static void init() {
        initHeadless();
        // With no display, the Swing setup is skipped entirely.
        if (!GraphicsEnvironment.isHeadless()) initUI();
    }

    /** The setup that needs no screen. */
    public static synchronized void initHeadless() {
        // The check runs under the class lock, so concurrent callers run the setup once.
        if (headlessDone) return;
        headlessDone = true;
    }

    /** The setup for windows: the system look and feel, and Prophecy's frame touches. */
    public static synchronized void initUI() {
        if (uiDone) return;
        // Set before the work, so a look and feel that fails is not tried again.
        uiDone = true;
        GUIUtil.setCustomGUI(new ProphecyCustomGUI());
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            // A failed look and feel is only reported; Swing keeps its default.
            Errors.add(e);
        }
    }

    public static String dataDir() {
        // Relative, so it resolves against the working folder.
        return "data/";
    }

    /** Made on first use, since programs write into it without init(). */
    public static String memoryDir() {
        // mkdirs runs on every call; its result is ignored, so an existing folder is fine.
        new File("memory").mkdirs();
        return "memory/";
    }

    /** A source browser over the project's sources (src/main/java and prophecy-src.zip), not shown yet. */
    public static SourceBrowser makeSourceBrowser() {
        SourceBrowser sourceBrowser = new SourceBrowser();
        sourceBrowser.scanDir("src/main/java");
        sourceBrowser.scanZip("prophecy-src.zip", "src");
        return sourceBrowser;
    }

    public static synchronized CommunityServices getGlobalCommunityServices() {
        // Made lazily under the class lock, so all callers share one instance.
        if (communityServices == null) communityServices = new CommunityServices();
        return communityServices;
    }

    /** An icon from the img/ folder. */
    public static ImageIcon getIcon(String file) {
        // A relative path, read from the working folder; a missing file does not throw.
        return new ImageIcon("img/" + file);
    }

    public static ImageIcon happyIcon() {
        return getIcon("happy.gif");
    }

    public static ImageIcon flatIcon() {
        return getIcon("flat.gif");
    }

    public static ImageIcon ghostIcon() {
        return getIcon("ghost.gif");
    }

    public static ImageIcon downIcon() {
        return getIcon("down.gif");
    }

    public static ImageIcon refreshIcon() {
        return getIcon("refresh16.gif");
    }

    public static ImageIcon cupIcon() {
        return getIcon("cup.gif");
    }
}
