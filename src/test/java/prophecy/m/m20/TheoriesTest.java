/*
 * Runs SourcesAnalyzer, an Introducer, GrowthCompletion and a TheoryReporter together in one
 * TestEnvironment. It checks the theories they grow from the m19 sources and the HTML report made
 * for the best one. A second test calls HeadMatcher and releaseTheory directly, to show that the
 * same claim about the same pair of sources is released only once.
 */
package prophecy.m.m20;

import static org.junit.Assert.*;

import cytaren.util.TextView;

import org.junit.Test;

import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.TestEnvironment;
import prophecy.m.m21.TheoryReport;
import prophecy.m.m21.TheoryReporter;

/** M20 and M21: theories from the beginnings the m19 sources share, and their reports. */
public class TheoriesTest {
    @Test
    public void theoriesGrowAndAreReported() {
        SourcesAnalyzer sources = new SourcesAnalyzer();
        TestEnvironment house = new TestEnvironment();
        house.addInhabitant(sources);
        house.addInhabitant(new Introducer(false));
        GrowthCompletion growth = new GrowthCompletion();
        house.addInhabitant(growth);
        house.addInhabitant(new TheoryReporter(sources));
        // The test expects 200 rounds of idling to be enough for the sources to load, theories to
        // grow and reports to attach before anything is checked.
        for (int i = 0; i < 200; i++) house.idle();

        assertEquals(10, sources.getSources().size());
        TheoryLF best = null;
        int theories = 0;
        for (Lifeform lf : house.getInhabitants())
            if (lf instanceof TheoryLF) {
                theories++;
                // Keeps the theory with the most examples. Only a strictly larger count replaces
                // it, so on a tie the first one met stays.
                if (best == null || ((TheoryLF) lf).getExamples().size() > best.getExamples().size()) best = (TheoryLF) lf;
            }
        assertTrue(theories > 0);
        assertTrue(growth.isSet());
        // every source starts with its package line
        assertTrue(best.getAssertion().toString().startsWith("begins with \"package prophecy.m.m19;"));
        // The best theory covers all 10 sources counted above.
        assertEquals(10, best.getExamples().size());

        TheoryReport report = null;
        for (Lifeform lf : house.getInhabitants())
            if (lf instanceof TheoryReport && ((TheoryReport) lf).getTheory() == best) report = (TheoryReport) lf;
        String html = ((TextView) report.visualize()).getText();
        assertTrue(html, html.contains("Positive examples</td><td>10"));
        assertTrue(html, html.contains("always"));
    }

    @Test
    public void aClaimIsReleasedOnce() {
        SourcesAnalyzer sources = new SourcesAnalyzer();
        TestEnvironment house = new TestEnvironment();
        house.addInhabitant(sources);
        SourceFile a = new SourceFile("A.java", "package a;"), b = new SourceFile("B.java", "package b;");
        // "package a;" and "package b;" share the beginning "package ", so the claim is that a
        // file begins with that text.
        Assertion claim = new HeadMatcher().match(a, b);
        assertEquals("begins with \"package \"", claim.toString());
        // "package a;" and "import c;" differ at their first character, so they share no beginning
        // and the result is null.
        assertNull(new HeadMatcher().match(a, new SourceFile("C.java", "import c;")));
        sources.releaseTheory(a, b, claim);
        sources.releaseTheory(b, a, new BeginsWith("package "));
        // Only the analyzer and one theory live in the house: the second release, with the sources
        // swapped and an equal claim, added nothing.
        assertEquals(2, house.getInhabitants().size());
    }
}
