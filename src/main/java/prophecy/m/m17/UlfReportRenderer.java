/*
 * Turns a filled UlfReport into a Report by feeding headings and lines to a Typewriter in a fixed
 * order. Details past the instance check appear only when instantiation succeeded, and the Timing
 * section appears only when output timing was set.
 */
package prophecy.m.m17;

import cytaren.util.ObjectUtil;
import cytaren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import prophecy.m.m02.Report;
import prophecy.m.m02.Typewriter;

/**
 * Renders a UlfReport to a Report output (using Typewriter).
 */
public class UlfReportRenderer {

	/**
	 * Renders a UlfReport to a Report output (using Typewriter).
	 */
	public static Report render(UlfReport ulfReport) {
		Typewriter typewriter = new Typewriter();
		typewriter.addHeading("ULF Report " + 
			ObjectUtil.shortenClassName(ulfReport.getSubjectClass()));
		typewriter.addLine("Java class: " + ulfReport.getSubjectClass());
		typewriter.addLine("Can create instances: " +
			(ulfReport.isDefaultConstructorOK() ? "yes" : "no"));
		// When no instance could be made, the report ends after the instance line because no
		// further results were gathered.
		if (ulfReport.isDefaultConstructorOK()) {
			typewriter.addLine("Is lifeform: " + 
				(ulfReport.isLifeform() ? "yes" : "no"));
			typewriter.addLine("Product classes: " +
				joinClasses(ulfReport.getProductClasses()));
			typewriter.addLine("Reacts to: " + joinClasses(ulfReport.getTriggerClasses()));
			typewriter.addLine("Does not react to: " + joinClasses(ulfReport.getNonTriggerClasses()));
			if (ulfReport.getOutputTiming() != null) {
				typewriter.addHeading("Timing");
				typewriter.addLine("icycles to product stability: " +
					ulfReport.getOutputTiming().getIdleCycles());
				typewriter.addLine("CPU time: " + 
					StringUtil.formatDouble(ulfReport.getOutputTiming().getCpuTime(), 1) + " s");
			}
		}
		return typewriter.getReport();
	}

  /**
   * Shortens each name and joins them with commas in the set's sorted order, so an empty set
   * renders as a single dash rather than an empty string.
   */
  private static String joinClasses(TreeSet<String> strings) {
  	List list = new ArrayList();
  	for (String s : strings) {
  		list.add(ObjectUtil.shortenClassName(s));
  	}
  	return list.isEmpty() ? "-" : StringUtil.join(", ", list); 
  }

}
