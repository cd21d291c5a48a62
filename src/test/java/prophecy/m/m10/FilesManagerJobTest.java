package prophecy.m.m10;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import cytaren.util.FileUtil;

/** FilesManagerTest's manager numbers new files on from the highest one in its folder. */
public class FilesManagerJobTest {
    @Test
    public void theNextFileComesAfterTheFilesOnDisk() throws Exception {
        // The "managed" folder does not exist yet; the first idle creates it.
        File dir = new File(Files.createTempDirectory("files").toFile(), "managed");
        AutonumFilesManager manager = new AutonumFilesManager(dir.getPath());
        manager.setExtension(".txt");
        manager.idle();
        assertTrue(dir.isDirectory());
        FileUtil.saveTextFile(new File(dir, "7.txt"), "old");
        FileUtil.saveTextFile(new File(dir, "9.bak"), "other");
        // check rescans the folder, so 7.txt, written after the first idle, is found.
        manager.check();
        File file = manager.makeFile();
        FileUtil.saveTextFile(file, "Hello");
        // The next number follows the highest .txt file, 7. 9.bak has a different extension and
        // does not count.
        assertEquals("8.txt", file.getName());
        // makeFile advanced the counter to 9, but the file list still holds only what the last
        // check saw.
        assertEquals("9.txt", manager.makeFileName());
        assertEquals("[7.txt]", manager.getFiles().toString());
    }

    /** The job adds a file after those in temp/FilesManagerTest instead of overwriting file 1. */
    @Test
    public void theJobAddsAFile() throws Exception {
        // This path is relative to the working directory, and each run leaves one more file there.
        File dir = new File("temp/FilesManagerTest");
        dir.mkdirs();
        // Starting from one file lets the test show that the job adds a file after it rather than
        // overwriting file 1.
        if (dir.list().length == 0) FileUtil.saveTextFile(new File(dir, "1"), "Hello");
        int files = dir.list().length;
        FilesManagerTest.main(new String[0]);
        assertEquals(files + 1, dir.list().length);
    }
}
