/*
 * Opens a window that shows one fixed source file with a box around each run of non-whitespace,
 * and below it the configured analyzer's text for the box under the mouse. The Outlines object
 * joins the two panes: its change trigger fires when the highlighted box changes, and the listener
 * passes that box, which may be null, to the analyzer.
 */
package prophecy.m.m35;

import cytaren.util.Errors;
import cytaren.util.FileUtil;

import java.awt.Dimension;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;

import prophecy.common.gui.SheetApp;

/**
	File Analyzer v2: shows a source file with every word outlined;
	the configured analyzer tells about the word under the mouse.
*/
public class M35FileAnalyzer extends SheetApp {
	private IOutlineAnalyzer outlineAnalyzer;
	private XEditorPane sourcePane;
	private Outlines outlines;
	private JEditorPane analysisPane;

	public M35FileAnalyzer(Config config) {
		super(config.getTitle());
		outlineAnalyzer = config.makeOutlineAnalyzer();

		String sourceText = "";
		try {
			sourceText = FileUtil.loadTextFile("src/main/java/prophecy/m/m13/StringUnfreezer.java");
		} catch (Throwable e) {
			// A failed load is recorded, and the window still opens with empty text.
			Errors.add(e);
		}

		sourcePane = new XEditorPane();
		sourcePane.setText(sourceText);
		sourcePane.setEditable(false);
		sourcePane.setMinimumSize(new Dimension(500, 250));
		outlines = new Outlines(sourcePane, sourcePane.getPaintHook());
		// The word offsets are taken from the text the pane now holds, which can differ from the
		// loaded string.
		sourceText = sourcePane.getText();
		Matcher matcher = Pattern.compile("\\S+").matcher(sourceText);
		while (matcher.find()) {
			outlines.addOutline(new Outline(sourcePane, sourceText, matcher.start(), matcher.end()));
		}
		addComponent(sourcePane);

		addLabel("Snippet info");
		analysisPane = new JEditorPane();
		analysisPane.setEditable(false);
		analysisPane.setMinimumSize(new Dimension(300, 150));
		addComponent(analysisPane);

		outlines.getChangeTrigger().addListener(new Runnable() {
			public void run() {
				analysisPane.setText(outlineAnalyzer.analyze(outlines.getHighlightedOutline()));
			}});

		showFrame();
	}
}
