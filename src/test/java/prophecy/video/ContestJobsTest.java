/*
 * Integration tests for the square-detection contests, run from the project root so that relative
 * paths such as data/v06, contests/, halloffame/ and web/ resolve there. Most tests build the
 * panels directly and click their buttons, then check what was written to disk; the @After method
 * deletes the contest files these tests create. The v06 test instead starts V06 in a separate JVM
 * whose working directory is a temporary folder, copying its input images there first.
 */
package prophecy.video;

import static prophecy.ComponentFinder.find;

import static org.junit.Assert.*;

import cytaren.util.TextView;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import prophecy.JavaRun;
import prophecy.common.ContestInfo;
import prophecy.common.ContestOnDisk;
import prophecy.common.InspectionNode;
import prophecy.common.ContestUtil;
import prophecy.common.image.AllImages;
import prophecy.common.image.ImageSet;
import prophecy.video.v06.BlindContestant;
import prophecy.video.v06.ContestPanel;
import prophecy.video.v06.ObjectDetectionContest;
import prophecy.video.v07.NewContestPanel;
import prophecy.video.v07.V07;
import prophecy.video.v07.V07Menu;
import prophecy.video.v08.Naive2;
import prophecy.video.v08.TestNaive2;
import prophecy.web.MakeContestsPage;

/** The square contests of v06-v08 and the contests page, run from the project root on data/v06 and data/v07. */
public class ContestJobsTest {
    /**
     * Gives each test a fresh directory that JUnit deletes afterwards; only the v06 program run
     * uses it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Collects every button of the given type below the container and returns the first whose text
     * matches exactly; calling equals on the wanted text also copes with buttons without text, and
     * the AssertionError names the missing button.
     */
    private static <T extends AbstractButton> T button(Container c, Class<T> type, String text) {
        for (T b : find(c, type, new ArrayList<T>()))
            if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + text);
    }

    @After
    public void removeTestContest() {
        // These are the files written by the contest-browser and v07 subcontest tests; delete
        // simply returns false for a file that does not exist.
        for (String file : new String[] {"contests/test_v06.tree", "contests/test_v06.info.tree", "halloffame/halloffame_test_v06.tree", "contests/v07_test.tree"})
            new File(file).delete();
    }

    @Test(timeout = 60000)
    public void v06DefinesTheSquareContest() throws Exception {
        // The nested data/v06 folder mirrors the project layout, so V06 finds its input at the
        // same relative path when run in the temporary directory.
        Path data = folder.newFolder("data", "v06").toPath();
        for (String f : new String[] {"one.png", "one.tree", "two.png", "two.tree"})
            Files.copy(new File("data/v06", f).toPath(), data.resolve(f));
        // The output is kept only to appear in the failure message below.
        String out = JavaRun.run(folder.getRoot(), "-cp", JavaRun.classPath(), "prophecy.video.v06.V06");
        String tree = new String(Files.readAllBytes(new File(folder.getRoot(), "contests/v06.tree").toPath()), "UTF-8");
        assertTrue(out + tree, tree.startsWith("prophecy.video.v06.ObjectDetectionContest") && tree.contains("square")
            && tree.contains("one") && tree.contains("two"));
    }

    @Test(timeout = 60000)
    public void contestsBrowserAndPage() throws Exception {
        // The name test_v06 matches the contests and hall-of-fame files removed after each test.
        ContestOnDisk<ObjectDetectionContest, Object> contest = new ContestOnDisk<ObjectDetectionContest, Object>("test_v06");
        contest.save(new ObjectDetectionContest(ImageSet.allImages("data/v06"), "square"));
        contest.addContestant(new BlindContestant());

        ContestPanel panel = new ContestPanel(contest, true);
        List<String> labels = new ArrayList<String>();
        for (JLabel label : find(panel, JLabel.class, new ArrayList<JLabel>())) labels.add(label.getText());
        assertTrue(labels.toString(), labels.contains("BlindContestant"));
        JTable table = find(panel, JTable.class, new ArrayList<JTable>()).get(0);
        // The first row belongs to BlindContestant; its stored score in column 0 is expected to
        // equal the verified score that Verify scores puts in column 1.
        assertEquals("5.00", table.getValueAt(0, 0));
        button(panel, JButton.class, "Verify scores").doClick();
        assertEquals("5.00", table.getValueAt(0, 1));

        // The second text field holds the author; the surrounding spaces are expected to be
        // trimmed on save, and the check reads a fresh ContestOnDisk so the value comes from disk.
        find(panel, JTextField.class, new ArrayList<JTextField>()).get(1).setText(" jazz ");
        button(panel, JButton.class, "Save changes").doClick();
        assertEquals("jazz", new ContestOnDisk<ObjectDetectionContest, Object>("test_v06").getContestInfo().getAuthor());

        // Writes web/contests.html, which must contain a table row with the contest name, its
        // contestant and the score.
        MakeContestsPage.main(new String[0]);
        String html = new String(Files.readAllBytes(new File("web/contests.html").toPath()), "UTF-8");
        assertTrue(html, html.contains("<td>test_v06</td><td>BlindContestant</td><td>5.00</td>"));
    }

    @Test(timeout = 60000)
    public void naive2FindsPlainSquaresButNotTheOneOnTheWall() {
        // plain squares: every count and centre right (10 + 2 + 2 and 10 + 4 * 2), the best possible
        ObjectDetectionContest squares = new ObjectDetectionContest(ImageSet.allImages("data/v06"), "square");
        assertEquals(32.0, ContestUtil.getScore(squares, new Naive2()), 0.001);
        assertEquals(32.0, squares.getBestPossibleScore(), 0.001);
        // The worst possible score is 0, so 32 marks both the top of the range and a perfect run.
        assertEquals(0.0, squares.getWorstPossibleScore(), 0.001);
        // the wall is darker than Naive2's background, so it is taken for one object; the page's letters for many
        assertEquals(13.9, ContestUtil.getScore(new ObjectDetectionContest(TestNaive2.photoImageSet(), "square"), new Naive2()), 0.001);
    }

    @Test(timeout = 60000)
    public void v07MenuAndNewContestPanel() {
        V07Menu menu = new V07Menu();
        String help = find(menu.getPanel(), TextView.class, new ArrayList<TextView>()).get(0).getText();
        // The help text is expected to report the two images found in data/v07.
        assertTrue(help, help.contains("2 image(s)"));

        NewContestPanel panel = new NewContestPanel(new AllImages("data/v07"));
        JButton define = button(panel, JButton.class, "Define contest");
        // The button stays disabled until a name is entered and a picture is ticked.
        assertFalse(define.isEnabled());
        find(panel, JTextField.class, new ArrayList<JTextField>()).get(0).setText("walls");
        assertFalse(define.isEnabled());
        find(panel, JCheckBox.class, new ArrayList<JCheckBox>()).get(1).setSelected(true);
        assertTrue(define.isEnabled());
        find(panel, JTextField.class, new ArrayList<JTextField>()).get(0).setText("two walls");
        // Renaming to a name that contains a space is expected to disable the button again.
        assertFalse(define.isEnabled());
    }

    @Test(timeout = 60000)
    public void v07DefinesASubcontestOfTheTickedPictures() {
        NewContestPanel panel = new NewContestPanel(new AllImages("data/v07"));
        find(panel, JTextField.class, new ArrayList<JTextField>()).get(0).setText("test");
        find(panel, JCheckBox.class, new ArrayList<JCheckBox>()).get(1).setSelected(true); // the wall
        button(panel, JButton.class, "Define contest").doClick();
        // as "Inspect contest group" lists them, each by its full name
        List<String> names = new ArrayList<String>();
        // The contest group's inspection children are expected to list the new contest by a full
        // name ending in ": v07_test".
        for (InspectionNode node : new InspectionNode(V07.contestGroup).getChildren()) names.add(node.getName());
        assertTrue(names.toString(), names.toString().contains(": v07_test"));
        // Loading from disk shows that only the ticked wall picture was kept, with its one object
        // position.
        ObjectDetectionContest contest = new ContestOnDisk<ObjectDetectionContest, Object>("v07_test").load();
        assertEquals(1, contest.getImages().size());
        assertEquals(1, contest.getImages().get(0).getObjectPositions().size());
    }
}
