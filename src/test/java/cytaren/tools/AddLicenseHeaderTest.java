/*
 * Runs AddLicenseHeader over a temporary folder tree. With execute on, each .java file at any
 * depth gets the new header, replacing a known old header where one starts the file, and other
 * files are left alone. Without execute, nothing is written.
 */
package cytaren.tools;

import cytaren.util.FileUtil;
import junit.framework.TestCase;

import java.io.File;
import java.nio.file.Files;

public class AddLicenseHeaderTest extends TestCase {
    public void testHeaderAddedOrReplacedInEachJavaFile() throws Exception {
        File dir = Files.createTempDirectory("headers").toFile();
        File sub = new File(dir, "a/b");
        sub.mkdirs();
        FileUtil.saveTextFile(new File(dir, "Plain.java"), "class Plain {}\n");
        FileUtil.saveTextFile(new File(sub, "Old.java"), "// old\nclass Old {}\n");
        FileUtil.saveTextFile(new File(sub, "notes.txt"), "// old\n");

        AddLicenseHeader adder = new AddLicenseHeader("// new\n");
        adder.addOldHeader("// old\n");
        adder.setExecute(true);
        adder.scan(dir);
        // A second scan must leave the files as the first one did, so the header is not added
        // twice.
        adder.scan(dir);

        assertEquals("// new\nclass Plain {}\n", FileUtil.loadTextFile(new File(dir, "Plain.java")));
        assertEquals("// new\nclass Old {}\n", FileUtil.loadTextFile(new File(sub, "Old.java")));
        assertEquals("// old\n", FileUtil.loadTextFile(new File(sub, "notes.txt")));
    }

    public void testWithoutExecuteNothingIsWritten() throws Exception {
        File dir = Files.createTempDirectory("headers").toFile();
        FileUtil.saveTextFile(new File(dir, "Plain.java"), "class Plain {}\n");
        // setExecute is never called here, so the scan must leave the file unchanged.
        new AddLicenseHeader("// new\n").scan(dir);
        assertEquals("class Plain {}\n", FileUtil.loadTextFile(new File(dir, "Plain.java")));
    }
}
