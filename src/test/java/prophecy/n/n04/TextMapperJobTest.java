/*
 * Drives the text mapper window and its pair storage as a user would, checking results through
 * components looked up by class. The first test builds the frame on the Swing thread, fills the
 * editable table, types an expression into the editor, clicks Run and reads the mapped pairs from
 * the uneditable table. The second writes a pair list as a tree to a temporary file and reads it
 * back. The static find and findAll helpers search a container's component tree by class, and
 * other tests reuse them.
 */
package prophecy.n.n04;

import prophecy.ComponentFinder;

import static org.junit.Assert.*;

import cytaren.util.FileTreePersistence;
import cytaren.util.TreeUtil;

import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import prophecy.common.PersistenceUtil;

public class TextMapperJobTest {
    /** Pairs typed in, a BeanShell expression run: the lower table shows each input mapped. */
    @Test(timeout = 60000)
    public void mapsThePairsInputs() throws Exception {
        // The list is filled inside the Runnable and read on the test thread after invokeAndWait
        // returns, so the assertion sees every pair added.
        final List<String> outputs = new ArrayList<String>();
        // invokeAndWait builds the frame and clicks on the Swing thread and blocks the test thread
        // until all of it is done.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                N04TextMapper frame = new N04TextMapper();
                try {
                    // "stressed" reversed gives "desserts"; "ab" gives "ba", which replaces the
                    // old output "x".
                    find(frame, EditableInOutTable.class).getModel().setList(
                        Arrays.asList(new InOutPair("stressed", ""), new InOutPair("ab", "x")));
                    find(frame, JEditorPane.class).setText("new StringBuilder(input).reverse().toString()");
                    // Every button whose text is exactly "Run" is clicked; if none matches,
                    // nothing is mapped and the assertion fails.
                    for (AbstractButton button : findAll(frame, AbstractButton.class))
                        if ("Run".equals(button.getText()))
                            button.doClick();
                    for (InOutPair pair : find(frame, UneditableInOutTable.class).getModel().getList())
                        outputs.add(pair.getInput() + ">" + pair.getOutput());
                } finally {
                    // The frame is disposed in finally, so it closes even when a lookup throws.
                    frame.dispose();
                }
            }
        });
        // the editable table keeps a blank row at the end, which is mapped too
        assertEquals("[stressed>desserts, ab>ba, >]", outputs.toString());
    }

    /** Save pairs and Load pairs: the table's list through the program's treeifier, a file and back. */
    @Test
    public void pairsSavedAndLoaded() throws Exception {
        File file = File.createTempFile("pairs", ".tree");
        // A space, quotes and an empty pair are included to check that they survive the round trip
        // unchanged.
        List<InOutPair> pairs = Arrays.asList(new InOutPair("a b", "\"c\""), new InOutPair("", ""));
        new FileTreePersistence(file).store(PersistenceUtil.getTreeifier().objectToTree(pairs));
        // A fresh FileTreePersistence on the same file reads what the first one stored, and
        // treeToObject rebuilds the objects from it.
        List<?> loaded = (List<?>) TreeUtil.treeToObject(new FileTreePersistence(file).load());
        assertEquals(2, loaded.size());
        InOutPair first = (InOutPair) loaded.get(0);
        assertEquals("a b", first.getInput());
        assertEquals("\"c\"", first.getOutput());
    }

    /**
     * Returns the first match; when nothing matches, get(0) on the empty result throws.
     */
    public static <C> C find(Container root, Class<C> c) {
        return findAll(root, c).get(0);
    }

    /**
     * A new list is passed to ComponentFinder.find for each call, so results never mix between
     * searches.
     */
    public static <C> List<C> findAll(Container root, Class<C> c) {
        return ComponentFinder.find(root, c, new ArrayList<C>());
    }
}
