/*
 * Runs the vision jobs on the pictures under data/ and checks what they show or store. The image
 * browser test draws marks with synthetic mouse events and reads them back through ImageMeta; the
 * other tests read labels, text fields and surfaces found with ComponentFinder, then retire or
 * dispose the app in finally. TemporaryFolder gives each test a fresh directory that is deleted
 * afterwards. The v11 window test saves and restores memory/v11/comments.tree, and the v03 test
 * deletes the hall-of-fame file its run writes.
 */
package prophecy.video;

import static prophecy.ComponentFinder.find;

import static org.junit.Assert.*;

import cytaren.util.FileTreePersistence;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import prophecy.common.BeanInspector;
import prophecy.common.InspectionNode;
import prophecy.common.OpenContestRun;
import prophecy.common.image.BWImage;
import prophecy.common.image.ImageSet;
import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;
import prophecy.video.v01.ImageBrowser;
import prophecy.video.v01.ImageMeta;
import prophecy.video.v01.ImageMetaSurface;
import prophecy.video.v02.BlindContestant;
import prophecy.video.v02.EyeDetectionContest1;
import prophecy.video.v02.EyeDetector;
import prophecy.video.v03.Eyes;
import prophecy.video.v03.ImageCollector;
import prophecy.video.v09.V09BlurryVision;
import prophecy.video.v10.V10NervousAlphabet;
import prophecy.video.v11.Comments;
import prophecy.video.v11.HardCornerFinder;
import prophecy.video.v11.V11;

/** The vision jobs, run from the project root on the pictures under data/. */
public class VisionJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The modifiers carry the button mask; the button is BUTTON3 only for BUTTON3_DOWN_MASK, else
     * BUTTON1, which includes releases with no modifiers. Each event has clickCount 1.
     */
    private static void mouse(Component c, int id, int button, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, 0, button, x, y, 1, false,
                button == InputEvent.BUTTON3_DOWN_MASK ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
    }

    @Test(timeout = 20000)
    public void imageBrowserKeepsTheMarksWithThePicture() throws Exception {
        String dir = folder.getRoot().getPath();
        // The face is copied as PNG into the temporary folder, so the marks are kept with the copy
        // and data/v stays untouched.
        ImageIO.write(RGBImage.load("data/v/face1.jpg").getBufferedImage(), "png", new File(dir, "face.png"));

        ImageBrowser browser = new ImageBrowser(dir, "eye");
        ImageMetaSurface surface = find(browser.getContentPane(), ImageMetaSurface.class, new ArrayList<ImageMetaSurface>()).get(0);
        // Press at 30/40, drag to 70/60, release: the mark expected below is 30/40, 40 wide and 20
        // high.
        mouse(surface, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, 30, 40);
        mouse(surface, MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK, 70, 60);
        mouse(surface, MouseEvent.MOUSE_RELEASED, 0, 70, 60);
        mouse(surface, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, 100, 40);
        mouse(surface, MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK, 300, 60); // past the edge
        mouse(surface, MouseEvent.MOUSE_RELEASED, 0, 300, 60);
        browser.dispose();

        // A fresh ImageMeta for the folder's first picture reads the marks, so they must have been
        // stored with the picture.
        List<ImageMeta.Object> marks = new ImageMeta(ImageSet.allImages(dir).getImages().get(0)).getObjects();
        assertEquals(2, marks.size());
        assertEquals("eye", marks.get(0).name);
        assertEquals(new java.awt.Rectangle(30, 40, 40, 20), marks.get(0).rect);
        // The second drag ends at x 300, but its right edge must be 160, so the mark is cut at the
        // picture's edge.
        assertEquals(160, marks.get(1).rect.x + marks.get(1).rect.width);

        // The reopened browser must load both marks; a right press at 35/45, inside the first
        // mark, leaves one after dispose.
        browser = new ImageBrowser(dir, "eye");
        surface = find(browser.getContentPane(), ImageMetaSurface.class, new ArrayList<ImageMetaSurface>()).get(0);
        assertEquals(2, surface.getImageMeta().getObjects().size());
        mouse(surface, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON3_DOWN_MASK, 35, 45);
        browser.dispose();
        assertEquals(1, new ImageMeta(ImageSet.allImages(dir).getImages().get(0)).getObjects().size());
    }

    @Test(timeout = 20000)
    public void blurryVisionFindsTheLinesOfThePage() {
        V09BlurryVision app = new V09BlurryVision();
        try {
            String found = null;
            // The last label ending in " found" wins; its first word is the count, e.g. "5 lines
            // found" gives 5, which must be at least 3.
            for (JLabel label : find(app.getSheet().getPanel(), JLabel.class, new ArrayList<JLabel>()))
                if (label.getText().endsWith(" found")) found = label.getText();
            assertTrue(found, Integer.parseInt(found.split(" ")[0]) >= 3);
        } finally {
            app.retire();
        }
    }

    /**
     * Subclasses the app to call update() and read corners directly, and counts the frames with
     * all four corners in fours.
     */
    static class Alphabet extends V10NervousAlphabet {
        int fours;

        /** The letter jitters, so some frames miss a corner; most show all four. */
        void countFours() {
            // Forty updates are made; the test needs at least 20 of them to show exactly four
            // corners.
            for (int i = 0; i < 40; i++) {
                update();
                if (corners.size() == 4) fours++;
            }
        }
    }

    @Test(timeout = 20000)
    public void nervousAlphabetFindsTheFourCornersOfI() throws Exception {
        // On the Swing thread, as the letter's timer runs there too.
        final Alphabet[] app = new Alphabet[1];
        // The whole run is one Swing event, so timer events queued meanwhile wait until it
        // returns.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                app[0] = new Alphabet();
                app[0].countFours();
                app[0].retire();
            }
        });
        assertTrue(app[0].fours + " of 40", app[0].fours >= 20);
    }

    @Test
    public void buggyIAndTheCommentsOfV11() throws Exception {
        assertEquals(4, new HardCornerFinder(8).findCorners(RGBImage.load("data/v11/buggy_i.jpg").toBW()).size());

        FileTreePersistence persistence = new FileTreePersistence(folder.newFile("comments.tree"));
        Comments comments = new Comments();
        // put returns true when it stores a value and false when the same value is put again.
        assertTrue(comments.put("I", "corners=4"));
        assertFalse(comments.put("I", "corners=4"));
        persistence.store(comments);
        // loadObject fills a new Comments from the file, so the value must survive the store.
        assertEquals("corners=4", ((Comments) persistence.loadObject(new Comments())).get("I"));
    }

    @Test(timeout = 20000)
    public void v11KeepsTheCommentTypedBeforeClosing() throws Exception {
        final File file = new File("memory/v11/comments.tree");
        // The existing file's bytes are kept and written back in finally, or the file is deleted
        // if there was none.
        final byte[] kept = file.exists() ? Files.readAllBytes(file.toPath()) : null;
        final String[] shown = new String[1];
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    V11 app = new V11(); // shows the I
                    // The text is typed and the app retired; the second V11 must show it again, so
                    // it is kept across instances.
                    find(app.getPanel(), JTextField.class, new ArrayList<JTextField>()).get(0).setText("corners=4 test");
                    app.retire();
                    app = new V11();
                    shown[0] = find(app.getPanel(), JTextField.class, new ArrayList<JTextField>()).get(0).getText();
                    app.retire();
                }
            });
        } finally {
            if (kept != null) Files.write(file.toPath(), kept);
            else file.delete();
        }
        assertEquals("corners=4 test", shown[0]);
    }

    @Test(timeout = 20000)
    public void eyesShowsEveryMarkedEyeInThreeFilteredColumns() {
        Eyes eyes = new Eyes(); // data/v: two faces, two eyes each
        try {
            Container frame = eyes.getFinalFrame().getContentPane();
            // Two faces with two eyes each in three columns give 12 surfaces.
            assertEquals(12, find(frame, ImageSurface.class, new ArrayList<ImageSurface>()).size());
            // After the second filter is chosen, every pixel of the first clip must be 0 or 1.
            find(frame, JComboBox.class, new ArrayList<JComboBox>()).get(0).setSelectedIndex(1); // "b/w 50"
            BWImage clip = new RGBImage(find(frame, ImageSurface.class, new ArrayList<ImageSurface>()).get(0).getImage()).toBW();
            for (int y = 0; y < clip.getHeight(); y++)
                for (int x = 0; x < clip.getWidth(); x++)
                    assertTrue(clip.getPixel(x, y) == 0 || clip.getPixel(x, y) == 1);
        } finally {
            eyes.retire();
        }
    }

    @Test
    public void theBlindContestantMissesEveryEye() {
        EyeDetectionContest1 contest = new EyeDetectionContest1();
        assertEquals(2, contest.getImages().get(1).getEyes().size());
        // Delta 0 asks for exactly -2.0.
        assertEquals(-2.0, contest.evaluate(new BlindContestant()), 0);
    }

    @Test(timeout = 20000)
    public void v03sInspectorLeadsFromTheRunToTheCollectedEyes() {
        // The hall-of-fame file is deleted in finally, so a failing run still leaves none behind.
        OpenContestRun<EyeDetector> run = new OpenContestRun<EyeDetector>("test_v03", new EyeDetectionContest1());
        run.addContestant(new ImageCollector()); // scores as the blind contestant does
        try {
            run.run();
        } finally {
            new File("halloffame/halloffame_test_v03.tree").delete();
        }
        InspectionNode node = BeanInspector.makeNode(run);
        // Walks down by name prefix: scores, contestants, then the first entry; at each level the
        // last child matching is taken, and if none matches the node stays, so the message shows
        // where the walk stopped.
        for (String name : new String[] {"scores: ", "contestants: ", "[0]: "})
            for (InspectionNode child : node.getChildren())
                if (child.getName().startsWith(name)) node = child;
        assertTrue(node.getName(), node.getObject() instanceof ImageCollector);
        // Counts the collector's RGBImage children; two are expected.
        int clips = 0;
        for (InspectionNode child : node.getChildren())
            if (child.getObject() instanceof RGBImage) clips++;
        assertEquals(2, clips); // the eyes of the training face
    }
}
