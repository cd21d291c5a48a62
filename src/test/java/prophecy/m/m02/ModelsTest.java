package prophecy.m.m02;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

import cytaren.util.Tree;

import prophecy.m.m03.DateRange;
import prophecy.m.m03.HistoricDiskWatcher;

/** The rules the watchers' models and the report writer rest on (WatcherTest has the watchers). */
public class ModelsTest {
    @Test
    public void aModelMaturesWithRepeatsAndDescribesWhatItSaw() {
        Model<String> model = new NoInput<String>();
        Typewriter typewriter = new Typewriter();
        // A model with no examples describes itself as "Nothing seen of color yet."
        model.describeYourself(typewriter, "color");
        // MATURE_AFTER - 1 examples leave the model immature. The next one matures it, and the
        // expected text shows this makes 10 observations.
        for (int i = 1; i < Multi.MATURE_AFTER; i++)
            model = model.plusExample("white");
        assertFalse(model.isMature());
        model = model.plusExample("white");
        assertTrue(model.isMature());
        model.describeYourself(typewriter, "color");
        // A single differing example turns "always" into "one of", now with 11 observations.
        model.plusExample("black").describeYourself(typewriter, "color");
        // The one-liner joins every description written so far, separated by spaces.
        assertEquals("Nothing seen of color yet. color is always white (10 observations)."
            + " color is one of [black, white] (11 observations).", typewriter.getOneLiner());
    }

    @Test
    public void theTypewriterStampsEscapesAndKeepsHtmlOutOfTheOneLiner() {
        Typewriter typewriter = new Typewriter();
        // With a start time 1500 ms ago, each entry is stamped "[1.5 s]".
        typewriter.setTimestamps(true, System.currentTimeMillis() - 1500);
        typewriter.addHeading("a<b");
        typewriter.addHTML("<hr>");
        // Heading text is HTML-escaped. addHTML passes its markup through unchanged.
        assertEquals("<h3>[1.5 s] a&lt;b</h3><hr>", typewriter.getHtml());
        assertEquals("[1.5 s] a<b", typewriter.getOneLiner());
        // A cut to 6 characters keeps 3 and adds "...", giving 6 in total.
        assertEquals("abc...", typewriter.cut("abcdefghij", 6));
    }

    @Test
    public void aHistoricWatcherIsRestoredFromATree() {
        Model<Long> freeSpace = new NoInput<Long>().plusExample(5L).plusExample(3L);
        Tree tree = new Tree(HistoricDiskWatcher.class).add("rememberedName", "/").add("rememberedSize", 9L)
            .add("lifespan", new DateRange(new Date(1000), new Date(2000))).add("freeSpace", freeSpace);
        HistoricDiskWatcher watcher = new HistoricDiskWatcher();
        // Going through the text form proves that toString and parse keep the size, the DateRange
        // and the model.
        watcher.fromTree(Tree.parse(tree.toString()));
        assertEquals(Long.valueOf(9), watcher.getRememberedSize());
        assertEquals(2000, watcher.getLifespan().getTo().getTime());
        assertEquals(freeSpace, watcher.getFreeSpaceModel());
    }
}
