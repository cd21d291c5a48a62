package prophecy.m.m16;

import static org.junit.Assert.*;

import cytaren.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.TestEnvironment;

/** M16: lines, words, word pairs, and the pairs with the same ending. */
public class WordPairsTest {
    @Test
    public void pairsWithTheSameEndingAreMarked() throws Exception {
        TestEnvironment house = new TestEnvironment();
        house.addInhabitant(new Introducer(false));
        house.addInhabitant(new StringLF(FileUtil.loadTextFile("data/m16/characters.txt")));
        house.addInhabitant(new ToLines());
        house.addInhabitant(new ToWords());
        house.addInhabitant(new StringPairMaker());
        house.addInhabitant(new TailMatcher());
        // Five rounds give the chain from text to lines, words, pairs and matches room to run;
        // each stage feeds the next.
        for (int i = 0; i < 5; i++) house.idle();

        List<String> words = new ArrayList<String>(), matched = new ArrayList<String>();
        for (Lifeform lf : house.getInhabitants()) {
            // A StringLF with no space is counted as a word; the loaded text and the lines it
            // splits into are told apart by their spaces.
            if (lf instanceof StringLF && ((StringLF) lf).getString().indexOf(' ') < 0)
                words.add(((StringLF) lf).getString());
            if (lf instanceof StringPair && lf.hasAttachment(TailMatch.class))
                matched.add(((StringPair) lf).getA() + "/" + ((StringPair) lf).getB());
        }
        // the introducer hands each line to ToWords more than once
        assertEquals(16, new java.util.HashSet<String>(words).size());
        assertTrue(matched.contains("walking/talking"));
        assertTrue(matched.contains("hopping/shopping"));
        // Pairs whose endings differ stay unmarked.
        assertFalse(matched.contains("Alice/Bob"));
    }

    @Test
    public void equalWordsAreNoMatch() {
        TailMatcher matcher = new TailMatcher();
        // Identical words share every ending, yet only the differing pair may be marked.
        StringPair same = new StringPair("cat", "cat"), rhyme = new StringPair("cat", "hat");
        matcher.introduce(same);
        matcher.introduce(rhyme);
        assertFalse(same.hasAttachment(TailMatch.class));
        assertTrue(rhyme.hasAttachment(TailMatch.class));
        // A marked pair names its match in its text.
        assertEquals("Pair cat / hat (same ending)", rhyme.toString());
    }
}
