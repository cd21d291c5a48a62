package prophecy.m.m28;

import cytaren.util.Errors;
import cytaren.util.LetterLayout;

import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import prophecy.common.Prophecy;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.m.m27.CEExtensionsTooltip;
import prophecy.m.m27.CEInheritance;

/**
 * Opens a single-day diary. It loads today's entry into an editor and marks unsaved edits in the
 * window title. It autosaves every five seconds into memory/m28.
 */
public class M28Diary {
	public static void main (String[] args) {
		Prophecy.init();

		final DiaryModel model = new DiaryModel();
		// The directory is created if missing; a Failure is thrown if it still is not a directory.
		model.init(new PreparedDir(new File("memory/m28"), true));

		final JFrame frame = new JFrame("M28: Diary");
		frame.setSize(400, 400);
		frame.getContentPane().setLayout(new LetterLayout("C", "E", "E").setBorder(10));

		JLabel lblDate = new JLabel("Today");
		CenteredLine controlPane = new CenteredLine(lblDate);
		frame.getContentPane().add("C", controlPane);

		final JEditorPane editorPane = new JEditorPane();
		try {
			// Loaded before the change marker is installed, so filling the editor does not count
			// as an edit.
			editorPane.setText(model.loadEntry(Date.today()));
		} catch (IOException e) {
			// On a read error the editor starts empty and the error is recorded.
			Errors.add(e);
		}
		CEChangeMarker changeMarker = new CEChangeMarker(frame);
		changeMarker.installOn(editorPane);
		// Depends on the marker above; the autosave only writes when it reports changes.
		new CEAutoSave(changeMarker) {
			// The date is taken at save time, so editing past midnight writes to the new day's
			// file.
			public void save () throws IOException { model.saveEntry(Date.today(), editorPane.getText()); }
		}.installOn(editorPane);

		JScrollPane scrollPane = new JScrollPane(editorPane);
		frame.getContentPane().add("E", scrollPane);
		new CEInheritance(new CEExtensionsTooltip()).installOn(scrollPane);
		frame.setVisible(true);
	}

	public static class MakeJar {
		public static void main (String[] args) throws IOException {
			// Builds a standalone jar with this class as entry point.
			ProphecyJarMaker.makeJar("standalone/m28diary.jar", M28Diary.class);
		}
	}
}
