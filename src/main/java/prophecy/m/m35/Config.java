package prophecy.m.m35;

/**
	What makes one version of the file analyzer: its title and its outline analyzer.
*/
public interface Config {
	/**
	 * The file analyzer calls this once, when it is built.
	 */
	public IOutlineAnalyzer makeOutlineAnalyzer();

	public String getTitle();
}
