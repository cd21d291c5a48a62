package prophecy.m.m08;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** BlogTest's blog finds the numbered entry folders and shows its part's status as its own. */
public class BlogJobTest {
    @Test
    public void theBlogListsItsNumberedFolders() throws Exception {
        File dir = Files.createTempDirectory("blog").toFile();
        new File(dir, "10").mkdir();
        new File(dir, "2").mkdir();
        new File(dir, "notes").mkdir();
        // "3" is a file and "notes" is not a number, so only 2 and 10 count as entries.
        new File(dir, "3").createNewFile();
        Blog blog = new Blog(dir.getPath());
        blog.idle();
        AutonumDirsManager manager = (AutonumDirsManager) blog.getParts().get(0);
        assertEquals(2, manager.getDirectories().size());
        // The last entry is chosen by number, not by name: as text "10" sorts before "2".
        assertEquals(10, manager.getLastDirectory().getID());
        assertEquals("2 entries found", blog.getLog().get(blog.getLog().size() - 1).getText());
        // The blog shows its first part's status as its own.
        assertEquals(manager.getStatus(), blog.getStatus());
    }
}
