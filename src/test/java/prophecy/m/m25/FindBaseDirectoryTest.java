/*
 * Checks the Step that FindBaseDirectory owns: idling a finder marks its step OK or FAILED,
 * depending on whether the named folder exists, and Steps tracks which step is the first one not
 * yet done. The main method runs in a new JVM whose working folder is an empty temp folder. This
 * shows that Prophecy.init leaves memory/ missing and that memoryDir creates it.
 */
package prophecy.m.m25;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import prophecy.JavaRun;
import prophecy.common.Prophecy;

/** FindBaseDirectory and M25's steps: the step tells whether the folder is there. */
public class FindBaseDirectoryTest {
    @Test
    public void stepSaysWhetherTheFolderIsThere() {
        FindBaseDirectory found = new FindBaseDirectory("src");
        FindBaseDirectory missing = new FindBaseDirectory("no-such-folder");
        Steps steps = new Steps(found.getStep(), missing.getStep());
        // Neither finder has idled yet, so no step is done.
        assertEquals(0, steps.getNumberOfStepsDone());
        found.idle();
        assertEquals("Find base directory (OK)", found.getStep().toString());
        // With the found step done, the first incomplete step is the missing one.
        assertSame(missing.getStep(), steps.getFirstIncompleteStep());
        missing.idle();
        assertEquals("Find base directory (FAILED)", missing.getStep().toString());
        // A FAILED step still counts as done; only its outcome differs.
        assertTrue(steps.isDone());
    }

    /** Run in a fresh folder by the test below: init() makes no memory/, memoryDir() does. */
    public static void main(String[] args) {
        Prophecy.init();
        FindBaseDirectory finder = new FindBaseDirectory("memory");
        // The finder looks before memoryDir is called, so its step records the folder as missing.
        finder.idle();
        Prophecy.memoryDir();
        System.out.print(finder.getStep());
    }

    @Test
    public void memoryIsMissingAfterInitAndMadeWhenAskedFor() throws Exception {
        File dir = Files.createTempDirectory("m25").toFile();
        // The child JVM gets this run's class path plus target/test-classes so it can load this
        // test class. Its working folder is the empty temp folder.
        String out = JavaRun.run(dir, "-cp", JavaRun.classPath() + File.pathSeparator
            + new File("target/test-classes").getAbsolutePath(), FindBaseDirectoryTest.class.getName());
        assertEquals("Find base directory (FAILED)", out);
        // The folder exists now because memoryDir ran after the finder had looked.
        assertTrue(new File(dir, "memory").isDirectory());
    }
}
