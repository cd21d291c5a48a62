/*
 * Round-trips a Bag through ObjectBag and FileTreePersistence. The objects are turned into a tree,
 * stored in a file, loaded back, and placed into a second bag.
 */
package prophecy.m.m37;

import static org.junit.Assert.*;

import cytaren.util.FileTreePersistence;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import prophecy.t.t08.Bag;

public class ObjectBagTest {
    @Test
    public void objectsGoThroughAFileAndComeBack() throws Exception {
        Bag<Object> bag = new Bag<Object>();
        bag.add(new Text("The quick brown fox"));
        // Offsets 4 to 9 of the text select "quick".
        bag.add(new TextOutline(new Selection("The quick brown fox", 4, 9)));
        File file = new File(Files.createTempDirectory("m37").toFile(), "objects.tree");
        new FileTreePersistence(file).store(new ObjectBag(bag).objectsToTree());

        Bag<Object> loaded = new Bag<Object>();
        // This string is gone after loading, so objectsFromTree replaces what the bag held instead
        // of adding to it.
        loaded.add("replaced");
        new ObjectBag(loaded).objectsFromTree(new FileTreePersistence(file).load());
        List<Object> objects = loaded.getSnapshot();
        assertEquals(2, objects.size());
        assertEquals("The quick brown fox", ((Text) objects.get(0)).getText());
        assertEquals("quick", ((TextOutline) objects.get(1)).getSelection().getText());
    }
}
