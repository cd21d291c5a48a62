/*
 * Starts the M35 file analyzer as a main application, with its own title and an outline analyzer
 * that also reports whether the text has tree syntax.
 */
package prophecy.m.m36;

import prophecy.m.m35.Config;
import prophecy.m.m35.IOutlineAnalyzer;
import prophecy.m.m35.M35FileAnalyzer;

public class M36FileAnalyzer {
	public static void main(String[] args) {
		new M35FileAnalyzer(new Config() {
			public IOutlineAnalyzer makeOutlineAnalyzer() {
				return new OutlineAnalyzer2();
			}

			public String getTitle() {
				return "M36: File Analyzer v3";
			}
		}).asMainApplication();
	}
}
