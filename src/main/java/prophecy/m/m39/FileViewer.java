/*
 * Opens a read-only window showing one text file named by the first command-line argument, with
 * its absolute path as a label above the text. Any failure, including a missing argument or a path
 * that is not a regular file, is handed to Errors, which is set to show popups.
 */
package prophecy.m.m39;

import cytaren.util.Errors;
import cytaren.util.FileUtil;
import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;

import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import prophecy.common.Prophecy;

/** Small app to view a file */
public class FileViewer {
public static void main(String[] args) {
	Errors.setPopup(true);
	Prophecy.init();
	try {
		if (args.length == 0) throw new RuntimeException("Need file name as argument");
		String fileName = args[0]; 
		File file = new File(fileName);
		// Directories and missing paths are rejected before loading and reported with the absolute
		// path.
		if (!file.isFile()) throw new FileNotFoundException(file.getAbsolutePath());
		String text = FileUtil.loadTextFile(fileName);
		JFrame frame = new JFrame(file.getName() + " - M39 File Viewer");
		frame.setSize(400, 400);
		frame.getContentPane().setLayout(new LetterLayout("L", "E", "E").setBorder(10));
		JLabel label = new JLabel(file.getAbsolutePath());
		label.setToolTipText(label.getText());
		frame.getContentPane().add("L", label);
		JEditorPane editorPane = new JEditorPane();
		editorPane.setText(text);
		editorPane.setEditable(false);
		JScrollPane scroller = new JScrollPane(editorPane); 
		frame.getContentPane().add("E", scroller);
		GUIUtil.showMainFrame(frame);
	} catch (Throwable t) {Errors.add(t);}
}
}
