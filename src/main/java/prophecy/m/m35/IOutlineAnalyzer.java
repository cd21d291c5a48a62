package prophecy.m.m35;

/**
	Tells what is known about the text of an outline.
*/
public interface IOutlineAnalyzer {
	/**
	 * The outline is null when nothing is highlighted.
	 */
	public String analyze(Outline outline);
}
