package prophecy.m.m06;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** M06's archivist appends what it is given to its file, in a folder it makes. */
public class ArchivistTest {
    @Test
    public void storedLinesAreAppendedAcrossRestarts() throws Exception {
        File dir = Files.createTempDirectory("m06").toFile();
        // The inner "m06" folder does not exist yet; the archivist creates it.
        File file = new File(dir, "m06/archive.txt");
        FileArchivist archivist = new FileArchivist();
        // Nothing is written while no file is set, so "lost" never reaches the archive.
        archivist.store("lost");
        archivist.setFile(file);
        archivist.store("first");
        // A new archivist on the same file appends after the existing lines rather than
        // overwriting them.
        FileArchivist restarted = new FileArchivist();
        restarted.setFile(file);
        restarted.store("second");
        assertEquals(Arrays.asList("first", "second"), Files.readAllLines(file.toPath()));
    }
}
