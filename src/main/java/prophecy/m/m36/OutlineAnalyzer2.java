/*
 * Adds one line to the inherited outline analysis when the outline's text parses with TreeParser.
 * Anything thrown while parsing is handed to Errors.add, and the inherited analysis is still
 * returned.
 */
package prophecy.m.m36;

import cytaren.util.Errors;
import cytaren.util.Result;

import prophecy.m.m35.Outline;
import prophecy.m.m35.OutlineAnalyzer;

public class OutlineAnalyzer2 extends OutlineAnalyzer {

	protected String analyzeOutline(Outline outline) {
		String analysis = super.analyzeOutline(outline);
		
		try {
			/**
				If the text parses as tree syntax, add that information.
			*/
			Result<Parse> parseResult = new TreeParser().parse(outline.getText());
			if (parseResult.isSuccess()) {
				analysis+="has tree syntax\n";
			}
		} catch (Throwable e) {
			Errors.add(e);
		}
				
		return analysis;
	}
}
