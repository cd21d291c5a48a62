/*
 * Runs prophecy.m.m29.SecurityManagerTest in its own JVM from the project folder. It checks that
 * the output reports a read check on "." and a file count equal to this JVM's listing of that
 * folder.
 */
package prophecy.m.m29;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import prophecy.JavaRun;

public class SecurityManagerJobTest {
    @Test(timeout = 60000)
    public void theManagerSeesTheListingOfTheFolder() throws Exception {
        String out = JavaRun.run(new File("."), "-cp", JavaRun.classPath(), "prophecy.m.m29.SecurityManagerTest");
        assertTrue(out, out.contains("checkRead: .\n"));
        assertTrue(out, out.contains("Files: " + new File(".").list().length));
    }
}
