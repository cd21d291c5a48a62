/*
 * Exercises a directory on the real file system inside a JUnit temporary folder. A directory that
 * does not exist yet lists no files, saving a file creates it, and saving the same name again
 * replaces the content. A subdirectory created under it is left out of the file listing.
 */
package cytaren.superversion.filesystem;

import static org.junit.Assert.*;

import cytaren.util.Logger;
import cytaren.util.StdOutLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RealDirectoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Collects the names of the files the directory lists, passing the logger on to getContents.
     */
    private static List<String> names(MutableDirectory dir, Logger logger) {
        List<String> names = new ArrayList<String>();
        for (File file : dir.getContents(logger).getFiles())
            names.add(file.getName());
        return names;
    }

    @Test
    public void listsCreatesSavesAndReadsFiles() throws IOException {
        Logger logger = new StdOutLogger();
        MutableDirectory dir = new RealFileSystem().getDirectory(new java.io.File(tmp.getRoot(), "db"));
        assertFalse(dir.exists());
        // A missing directory lists as empty rather than failing.
        assertTrue(names(dir, logger).isEmpty());

        dir.saveFile("b.jar", "one".getBytes()); // creates the directory
        dir.saveFile("a.object", "two".getBytes());
        dir.saveFile("b.jar", "three".getBytes()); // replaces
        MutableDirectory sub = dir.getDirectory("sub");
        sub.create();
        assertTrue(sub.exists());
        // The subdirectory's path is the parent's path joined with its name.
        assertEquals(new java.io.File(dir.getPath(), "sub").getPath(), sub.getPath());

        // files only, in name order
        assertEquals(List.of("a.object", "b.jar"), names(new RealDirectory(dir.getPath()), logger));
        assertEquals("three", new String(dir.getFile("b.jar").getContents().getBytes()));
        assertEquals(new java.io.File(dir.getPath(), "b.jar"), ((RealFile) dir.getFile("b.jar")).getNativeFile());
    }
}
