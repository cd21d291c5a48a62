package prophecy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Runs a program in a java of its own, in a working folder, and returns what it printed. */
public class JavaRun {
    /** The build's classes and dependency jars, for -cp. */
    public static String classPath() {
        return new File("target/classes").getAbsolutePath() + File.pathSeparator
            + new File("target/dependency/*").getAbsolutePath();
    }

    public static String run(File dir, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>();
        // Uses the same java that runs the tests.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.addAll(Arrays.asList(args));
        // stderr is merged into stdout, so the returned text holds both.
        Process process = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        // Closed stdin means a program that reads input sees end of stream instead of waiting.
        process.getOutputStream().close();
        // After 60 s the process is killed and the test fails.
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new AssertionError("still running after 60 s: " + cmd);
        }
        InputStream in = process.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }
}
