/*
 * Checks OutlineAnalyzer2 on selections within one line of text. The quoted selected text comes
 * first; a plain word is said to have tree syntax and a partial call is not.
 */
package prophecy.m.m36;

import static org.junit.Assert.*;

import javax.swing.JTextField;

import org.junit.Test;

import prophecy.m.m35.Outline;

public class OutlineAnalyzerTest {
    @Test
    public void theAnalysisTellsTreeSyntax() {
        String text = "class StringUnfreezer unfreeze(String data";
        OutlineAnalyzer2 analyzer = new OutlineAnalyzer2();
        // "class " is 6 characters long, so offsets 6 to 21 cover "StringUnfreezer", and 22 to 37
        // cover "unfreeze(String".
        String word = analyzer.analyze(new Outline(new JTextField(), text, 6, 21));
        assertTrue(word, word.startsWith("\"StringUnfreezer\"\n"));
        assertTrue(word, word.endsWith("has tree syntax\n"));
        String call = analyzer.analyze(new Outline(new JTextField(), text, 22, 37));
        assertTrue(call, call.startsWith("\"unfreeze(String\"\n"));
        assertFalse(call, call.contains("tree syntax"));
        // A null outline gives an empty string.
        assertEquals("", analyzer.analyze(null));
    }
}
