package prophecy.m.m15;

import static prophecy.ComponentFinder.find;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

/** M15FileAnalyzer: the words outlined, hovering shows a word's class, "Describe selection..." adds one. */
public class FileAnalyzerTest {

    /**
     * Returns the first outline whose text equals the word, or null if there is none.
     */
    private SourcePane.Outline outlineOf(SourcePane pane, String word) {
        for (SourcePane.Outline outline : pane.getOutlines())
            if (outline.getText().equals(word)) return outline;
        return null;
    }

    @Test(timeout = 20000)
    public void hoverShowsTheClassAndDescribingAddsOne() {
        M15FileAnalyzer app = new M15FileAnalyzer();
        List<SourcePane> panes = find(app.getPanel(), SourcePane.class, new ArrayList<SourcePane>());
        // The first pane shows the source, the second the info on the highlighted word.
        SourcePane source = panes.get(0), info = panes.get(1);
        assertTrue(source.getText().startsWith("package prophecy.m.m13;"));
        assertEquals("package", source.getOutlines().get(0).getText());

        source.setHighlightedOutline(outlineOf(source, "public"));
        // The info is the quoted word, a blank line, then one "Class:" line for each description.
        // "class" has none yet.
        assertEquals("\"public\"\n\nClass: keyword\n", info.getText());
        source.setHighlightedOutline(outlineOf(source, "class"));
        assertEquals("\"class\"\n\n", info.getText());

        JButton describe = find(app.getPanel(), JButton.class, new ArrayList<JButton>()).get(0);
        SourcePane.Outline word = outlineOf(source, "class");
        // a selection that cuts into a word can't be described
        source.select(word.getStart() + 1, word.getEnd());
        assertFalse(describe.isEnabled());
        source.select(word.getStart(), word.getEnd());
        assertTrue(describe.isEnabled());

        describe.doClick();
        Frame dialog = null;
        // Searches all frames for the dialog by title; the last visible match wins.
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && f.getTitle().equals("Describe selection")) dialog = f;
        find(dialog, JTextField.class, new ArrayList<JTextField>()).get(0).setText("keyword");
        // The dialog's first button saves the description and closes the dialog.
        find(dialog, JButton.class, new ArrayList<JButton>()).get(0).doClick();
        assertFalse(dialog.isDisplayable());

        // Clearing the highlight first makes re-highlighting the same word refresh the info.
        source.setHighlightedOutline(null);
        source.setHighlightedOutline(word);
        assertEquals("\"class\"\n\nClass: keyword\n", info.getText());
        app.retire();
    }
}
