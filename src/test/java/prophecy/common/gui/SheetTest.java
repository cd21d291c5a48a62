/*
 * Exercises Sheet, JObject and SexyTable directly, without showing any window, so each layout test
 * sets sizes and calls doLayout itself, from the outermost container inward. The static mainCalled
 * flag links main to the class-button test: that test clears the flag, clicks a button bound to
 * SheetTest, and waits until main has set it. Other checks cover how Sheet, JObject and SexyTable
 * set their label text and match moved columns, and the frames and dialogs built from a sheet.
 */
package prophecy.common.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicHTML;

import org.junit.Test;

/** Sheet layouts: rows stacked from the top at the full width, pairs, snapshots, frames and dialogs. */
public class SheetTest {
    /**
     * Written only by main; the class-button test resets it before clicking and then polls it.
     */
    public static boolean mainCalled;

    public static void main(String[] args) {
        mainCalled = true;
    }

    @Test
    public void rowsAreStackedAtFullWidth() {
        Sheet sheet = new Sheet("Menu");
        JLabel heading = sheet.addBlueHeading("Tools");
        JLabel label = sheet.addLabel("Experiments<br>[for everyone]");
        // The cast picks the listener overload of addButton rather than the Class overload used in
        // the class-button test.
        JButton button = sheet.addButton("Go", (ActionListener) null);
        JButton left = new JButton("left");
        JPanel pair = sheet.addPair(left, null);
        JPanel panel = sheet.getPanel();
        // Nothing here is shown, so no window validates the panel; the panel must be sized and
        // laid out before the pair, whose halves only get widths once the pair itself has one.
        panel.setSize(300, 400);
        panel.doLayout();
        pair.doLayout();
        assertTrue(heading.getY() < label.getY() && label.getY() < button.getY() && button.getY() < pair.getY());
        assertEquals(button.getWidth(), pair.getWidth());
        assertTrue(button.getWidth() > 250);
        // Unlike JBetterLabel and JObject, addLabel is expected to wrap its text in html tags and
        // keep the inner markup.
        assertEquals("<html>Experiments<br>[for everyone]</html>", label.getText());
        // the pair's halves are equal, the empty right one stays empty
        assertEquals(2, pair.getComponentCount());
        // The delta of 1 allows an odd width to split unevenly, such as 285 into 142 and 143.
        assertEquals(left.getWidth(), pair.getComponent(1).getWidth(), 1);
        assertEquals(0, ((JPanel) pair.getComponent(1)).getComponentCount());
    }

    @Test
    public void aSheetTooWideForItsScrollPaneIsSqueezedNotScrolledSideways() {
        Sheet sheet = new Sheet();
        JButton wide = sheet.addButton("a button with a label far wider than the window", (ActionListener) null);
        javax.swing.JScrollPane scrollPane = sheet.getScrollPane();
        // Each doLayout sizes the next container down: the scroll pane sizes its viewport, and the
        // viewport sizes the sheet's panel.
        scrollPane.setSize(150, 300);
        scrollPane.doLayout();
        scrollPane.getViewport().doLayout();
        sheet.getPanel().doLayout();
        assertEquals(scrollPane.getViewport().getWidth(), sheet.getPanel().getWidth());
        // The button ends up narrower than the 150-pixel pane, so the panel follows the viewport
        // width instead of its preferred width.
        assertTrue(wide.getWidth() < 150);
    }

    @Test
    public void aSnapshotRemovesWhatCameAfterIt() {
        Sheet sheet = new Sheet();
        sheet.addLabel("kept");
        // Only components added after this call, including spacers, are expected to go when the
        // snapshot is restored.
        Sheet.Snapshot snapshot = sheet.snapshot();
        sheet.addLabel("dropped");
        sheet.addSpacer();
        snapshot.restore();
        Component[] components = sheet.getPanel().getComponents();
        assertEquals(1, components.length);
        assertEquals("<html>kept</html>", ((JLabel) components[0]).getText());
    }

    @Test(timeout = 10000)
    public void aClassButtonStartsTheClassMain() throws Exception {
        mainCalled = false;
        // The wait polls every 10 ms; if main is never run, the 10-second timeout fails the test.
        new Sheet().addButton("Test", SheetTest.class).doClick();
        while (!mainCalled) Thread.sleep(10);
    }

    @Test
    public void anObjectShowsTextThatLooksLikeHtmlAsItIs() {
        JObject line = new JObject("<html><b>bold</b>");
        JLabel label = (JLabel) line.getComponent(line.getComponentCount() - 1);
        assertEquals("<html><b>bold</b>", label.getText());
        // No HTML view is stored under this key, so the text is not rendered as HTML.
        assertNull(label.getClientProperty(BasicHTML.propertyKey));
    }

    @Test
    public void aMovedColumnIsStillFoundByItsDefinition() {
        SexyColumn<String> first = new SexyColumn<String>("first") {
            public Object getCell(int row, String entry) { return entry; }
        };
        SexyColumn<String> second = new SexyColumn<String>("second") {
            public Object getCell(int row, String entry) { return entry; }
        };
        SexyTable<String> table = new SexyTable<String>(first, second);
        table.moveColumn(0, 1);
        // The move changes only the view order; looking the column up by its definition still
        // gives model index 0.
        assertEquals(0, table.getTableColumn(first).getModelIndex());
    }

    @Test
    public void framesAndDialogsAreMadeFromTheSheet() {
        Sheet sheet = new Sheet("Title");
        sheet.addLabel("hello");
        // The size is set on the sheet before asFrame, and the frame is expected to take it.
        sheet.setSize(350, 750);
        JFrame frame = sheet.asFrame();
        assertEquals("Title", frame.getTitle());
        assertEquals(350, frame.getWidth());
        assertEquals(750, frame.getHeight());
        JDialog dialog = new Sheet("Praise").asDialog(null);
        assertEquals("Praise", dialog.getTitle());
        assertFalse(dialog.isVisible());
        // Disposing releases the windows that asFrame and asDialog created.
        frame.dispose();
        dialog.dispose();
    }
}
