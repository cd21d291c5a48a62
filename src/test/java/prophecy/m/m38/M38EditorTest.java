/*
 * Checks that M38Editor keeps one Text object in step with its editor pane, saves its objects when
 * its window closes, and shows them again in the next editor started on the same folder.
 */
package prophecy.m.m38;

import static org.junit.Assert.*;

import java.awt.event.WindowEvent;
import java.nio.file.Files;

import org.junit.Test;

import prophecy.m.m37.BagUtil;
import prophecy.m.m37.Selection;
import prophecy.m.m37.Text;
import prophecy.m.m37.TextOutline;

public class M38EditorTest {
    /**
     * Overrides memoryDir so that both editors in the test use the one temp folder held in the
     * static field dir.
     */
    static class Editor extends M38Editor {
        static String dir;
        protected String memoryDir() { return dir; }
    }

    @Test(timeout = 30000)
    public void theTextFollowsTheEditorAndComesBackAtTheNextStart() throws Exception {
        Editor.dir = Files.createTempDirectory("m38").toString();
        Editor first = new Editor();
        first.editorPane.setText("Outline these words");
        first.editorPane.setText("Outline those words");
        // Two edits leave one Text object in the bag, not one per edit.
        assertEquals(1, BagUtil.getObjects(first.objects, Text.class).size());
        first.addObject(new TextOutline(new Selection("Outline those words", 8, 13)));
        // A closing event is sent before disposing, and the second editor finds what the first one
        // saved.
        first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING));
        first.dispose();

        Editor second = new Editor();
        assertEquals("Outline those words", second.editorPane.getText());
        // Offsets 8 to 13 of "Outline those words" select "those".
        assertEquals("those", BagUtil.getObjects(second.objects, TextOutline.class).get(0).getSelection().getText());
        second.dispose();
    }
}
