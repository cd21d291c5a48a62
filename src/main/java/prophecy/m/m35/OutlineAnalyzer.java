package prophecy.m.m35;

/**
	The standard analysis: the quoted text and its length.
	Subclasses add lines to it.
*/
public class OutlineAnalyzer implements IOutlineAnalyzer {
	public String analyze(Outline outline) {
		// A null outline gives an empty analysis.
		return outline == null ? "" : analyzeOutline(outline);
	}

	protected String analyzeOutline(Outline outline) {
		String text = outline.getText();
		// Subclasses extend this text.
		return "\"" + text + "\"\n\n" + text.length() + " characters\n";
	}
}
