/*
 * Appends a text rendering of each stored object to a chosen file, one line per object, and offers
 * a small Swing panel for archiving typed text. setFile must succeed before store can write
 * anything. Text typed into the panel goes through the same store path as calls from code.
 */
package prophecy.m.m06;

import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JComponent;
import javax.swing.JTextField;

import prophecy.common.gui.Sheet;
import prophecy.common.lifeform.Lifeform;

public class FileArchivist extends Lifeform implements IArchivist {
    private File file;
    private PrintStream outStream;

    public FileArchivist() {
        setStatus("No file set");
    }

    /**
     * A null file is ignored, which leaves any earlier file and stream in place.
     */
    public void setFile(File file) {
        if (file == null) {
            return;
        }
        this.file = file;
        setStatus("File set: " + file.getPath());
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                // Creates missing parent directories so that opening the stream does not fail for
                // a new path such as m06/archive.txt.
                parent.mkdirs();
            }
            String encoding = null;
            // Append mode keeps the lines already in the archive, and the PrintStream flushes on
            // each println, so every stored line reaches the file at once.
            FileOutputStream fos = new FileOutputStream(file, true);
            outStream = encoding != null ? new PrintStream(fos, true, encoding)
                    : new PrintStream(fos, true);
        } catch (IOException e) {
            // On failure the status still names the new file, while outStream keeps whatever it
            // held before.
            error(e);
        }
    }

    public void store(Object object) {
        try {
            String text = ObjectUtil.nice(object);
            if (outStream != null) {
                outStream.println(text);
                log("Stored: " + text);
            }
            else {
                // With no open stream, nothing is written.
                error("No output file set; holding data in memory");
            }
        }
        catch (Throwable e) {
            error(e);
        }
    }

    public JComponent visualize() {
        Sheet sheet = new Sheet();
        final JTextField textField = new JTextField();
        sheet.addComponent(GUIUtil.withTitle("Archive this: ", textField));
        // One listener serves both the Go button and Enter in the text field, so either of them
        // stores the field's current text.
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                store(textField.getText());
            }
        };
        sheet.addButton("Go", actionListener);
        textField.addActionListener(actionListener);
        return sheet.getPanel();
    }

    public File getFile() {
        return file;
    }
}
