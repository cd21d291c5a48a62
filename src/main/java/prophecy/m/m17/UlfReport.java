/*
 * Plain mutable holder for one test run: setters are filled in as testing proceeds and
 * UlfReportRenderer reads the values back through getters. Class names are kept in TreeSets, so
 * each name is stored once and iterates in sorted order.
 */
package prophecy.m.m17;

import java.util.TreeSet;

/**
 * Collects the results of testing a ULF.
 */
public class UlfReport {
	/**
	 * Fully qualified name, as LabAssistant passes the result of getName().
	 */
	private String subjectClass;
	/**
	 * Both flags default to false, so a report whose instantiation failed reads as neither
	 * constructible nor a lifeform.
	 */
	private boolean defaultConstructorOK;
	private boolean isLifeform;
	/**
	 * Throwable from a failed instantiation; stays null when every instantiation succeeded.
	 */
	private Throwable exception;
	
	// stimulation statistics of this subject
	private TreeSet<String> triggerClasses = new TreeSet<String>();
	/**
	 * Names of trigger classes whose test environment ended with no products.
	 */
	private TreeSet<String> nonTriggerClasses = new TreeSet<String>();
	private TreeSet<String> productClasses = new TreeSet<String>();
	/**
	 * Idle cycles and CPU time taken until output settled; stays null when nothing was produced,
	 * and each later setOutputTiming call replaces the previous value.
	 */
	private Timing outputTiming;
	
	public void setSubjectClass(String subjectClass) {
		this.subjectClass = subjectClass;
	}
	
	public void setDefaultConstructorOK(boolean defaultConstructorOK) {
		this.defaultConstructorOK = defaultConstructorOK;
	}
	
	public void setLifeform(boolean lifeform) {
		isLifeform = lifeform;
	}
	
	public String getSubjectClass() { return subjectClass; }
	public boolean isDefaultConstructorOK() { return defaultConstructorOK; }
	public boolean isLifeform() { return isLifeform; }

	public void setException(Throwable throwable) {
		this.exception = throwable;
	}
	
	public Throwable getException() {
		return exception;
	}

	public void addProductClass(String className) {
		productClasses.add(className);
	}
	
	public TreeSet<String> getProductClasses() { return productClasses; }

	public void addTriggerClass(String className) {
		triggerClasses.add(className);
	}
	
	public TreeSet<String> getTriggerClasses() { return triggerClasses; }
	
	public void addNonTriggerClass(String className) {
		nonTriggerClasses.add(className);
	}
	
	public TreeSet<String> getNonTriggerClasses() { return nonTriggerClasses; }
	
	public Timing getOutputTiming() { return outputTiming; }
	
	public void setOutputTiming(Timing outputTiming) {
		this.outputTiming = outputTiming;
	}
}
