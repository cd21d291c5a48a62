/*
 * Checks the M28 diary. DiaryModel stores each day's entry as a yyyymmdd.txt file in a
 * PreparedDir, and PreparedDir fails on a missing folder when it may not create one.
 * CEChangeMarker adds a star to the frame title while the editor has unsaved changes.
 */
package prophecy.m.m28;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JFrame;

import org.junit.Test;

import prophecy.m.m14.Failure;

public class DiaryTest {
    @Test
    public void aDayIsOneFileInThePreparedFolder() throws Exception {
        // The m28 subfolder doesn't exist yet; PreparedDir, given true, creates it, as the file
        // check below requires.
        File dir = new File(Files.createTempDirectory("diary").toFile(), "m28");
        DiaryModel model = new DiaryModel();
        model.init(new PreparedDir(dir, true));
        Date today = Date.today();
        // A day with no file loads as an empty string.
        assertEquals("", model.loadEntry(today));
        model.saveEntry(today, "Dear diary");
        assertEquals("Dear diary", model.loadEntry(today));
        assertTrue(new File(dir, today.yyyymmdd() + ".txt").isFile());
        // Eight characters: four for the year and two each for the month and the day.
        assertEquals(8, today.yyyymmdd().length());
    }

    @Test(expected = Failure.class)
    public void aMissingFolderFailsWithoutAutoCreate() throws Exception {
        // Given false and a missing folder, the constructor throws Failure.
        new PreparedDir(new File(Files.createTempDirectory("diary").toFile(), "none"), false);
    }

    @Test
    public void theTitleIsStarredWhileChanged() {
        JFrame frame = new JFrame("M28: Diary");
        JEditorPane editor = new JEditorPane();
        CEChangeMarker marker = new CEChangeMarker(frame);
        marker.installOn(editor);
        editor.setText("a");
        editor.setText("ab");
        // Two edits still give a single star at the end of the title.
        assertEquals("M28: Diary*", frame.getTitle());
        assertTrue(marker.isChanged());
        // markSaved clears the changed flag and removes the star.
        marker.markSaved();
        assertEquals("M28: Diary", frame.getTitle());
        assertFalse(marker.isChanged());
        frame.dispose();
    }
}
