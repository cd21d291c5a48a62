/*
 * Checks the n01 to n03 learners. Subject3, run in its own JVM, passes the N01 battery and records
 * its output. Subject1 and Subject2 fail N01, and a Subject3 built with a sequence analyzer fails
 * N02. SequenceAnalyzer finds one append model for a, ab, abb and none for three other sequences.
 * A Descender keeps one child for its own folder's view and ignores a view of another folder.
 */
package prophecy.n;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import prophecy.JavaRun;
import prophecy.n.n01.setup.N01Tests;
import prophecy.n.n01.subject1.Subject1;
import prophecy.n.n01.subject2.Subject2;
import prophecy.n.n01.subject3.SequenceAnalysisRequest;
import prophecy.n.n01.subject3.SequenceAnalyzer;
import prophecy.n.n01.subject3.Subject3;
import prophecy.n.n02.setup.N02Tests;
import prophecy.n.n03.ContainerDescender;
import prophecy.n.n03.Descender;
import prophecy.n.n03.DirectoryAsContainer;
import prophecy.n.n03.Offspring;

public class LearnersJobTest {
    /** Subject3 passes the N01 battery and records what it printed under memory/stdout. */
    @Test
    public void subject3PassesAndRecords() throws Exception {
        // A fresh temp folder is the working folder, so memory/stdout is created there rather than
        // in the project.
        File dir = Files.createTempDirectory("n01").toFile();
        String out = JavaRun.run(dir, "-cp", JavaRun.classPath(), "prophecy.n.n01.subject3.Subject3");
        assertTrue(out, out.contains("PASSED: Subject3 in N01Tests"));
        File recorded = new File(dir, "memory/stdout/prophecy.n.n01.subject3.Subject3.txt");
        // The recorded file equals everything the process printed.
        assertEquals(out, new String(Files.readAllBytes(recorded.toPath()), "UTF-8"));
    }

    /** The weaker learners fail N01; Subject3 fails N02, whose two operations share one class. */
    @Test
    public void weakerLearnersAndReuseFail() {
        assertFalse(new N01Tests().test(new Subject1()).isPassed());
        assertFalse(new N01Tests().test(new Subject2()).isPassed());
        assertFalse(new N02Tests().test(Subject3.getInstanceWithSequenceAnalyzer()).isPassed());
    }

    /** A sequence where each state extends the last by one suffix gets an AppendSequence. */
    @Test
    public void appendSequenceFound() {
        // Each state adds "b" to the one before, so the successor of "abb" is "abbb".
        SequenceAnalysisRequest request = new SequenceAnalysisRequest(Arrays.asList("a", "ab", "abb"));
        new SequenceAnalyzer().receive(request);
        assertEquals(1, request.getModels().size());
        assertEquals("abbb", request.getModels().get(0).getSuccessor("abb"));

        // No model in any of these: two states are too few, "b" doesn't extend "ab", and "abc"
        // adds "c" where "ab" added "b".
        for (String[] sequence : new String[][] {{"a", "ab"}, {"a", "ab", "b"}, {"a", "ab", "abc"}}) {
            request = new SequenceAnalysisRequest(Arrays.asList(sequence));
            new SequenceAnalyzer().receive(request);
            assertTrue(request.getModels().isEmpty());
        }
    }

    /** n03: one child per container view of the descender's own object; other views are ignored. */
    @Test
    public void descenderKeepsOneChildPerView() throws Exception {
        File dir = Files.createTempDirectory("n03").toFile();
        Descender descender = new Descender(dir);
        DirectoryAsContainer view = new DirectoryAsContainer(dir);
        descender.introduce(view);
        // Introducing the same view a second time still leaves one child.
        descender.introduce(view);
        // A view of a different folder adds no child.
        descender.introduce(new DirectoryAsContainer(new File(dir, "other")));
        assertEquals(1, Offspring.getAllChildren(descender).size());
        assertTrue(Offspring.getAllChildren(descender).get(0) instanceof ContainerDescender);
    }
}
