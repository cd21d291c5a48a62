/*
 * Starts FileViewer.main on a temp file, then looks through all open frames for the one titled
 * with the file's name. It checks that the frame's editor shows the file's text and cannot be
 * edited.
 */
package prophecy.m.m39;

import static org.junit.Assert.*;

import cytaren.util.FileUtil;

import java.awt.Frame;
import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FileViewerTest {
    @Test(timeout = 30000)
    public void showsTheFileNamedAsArgument() throws Exception {
        File file = File.createTempFile("viewed", ".txt");
        FileUtil.saveTextFile(file, "line one\nline two\n");
        FileViewer.main(new String[] { file.getPath() });
        // An empty task run with invokeAndWait returns only after the events queued before it have
        // run, so a window that main queued for building exists before the frames are searched.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
        for (Frame frame : Frame.getFrames()) {
            if (frame.getTitle().equals(file.getName() + " - M39 File Viewer")) {
                // The scroll pane is taken to be the content pane's second component; another
                // layout would make this cast fail.
                JScrollPane scroller = (JScrollPane) ((JFrame) frame).getContentPane().getComponent(1);
                JEditorPane editor = (JEditorPane) scroller.getViewport().getView();
                assertEquals("line one\nline two\n", editor.getText());
                assertFalse(editor.isEditable());
                frame.dispose();
                return;
            }
        }
        // Reached only when no open frame has the expected title.
        fail("no viewer window");
    }
}
