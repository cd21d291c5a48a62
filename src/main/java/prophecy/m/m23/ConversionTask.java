/*
 * Lifeform carrying one conversion request: an input object, its runtime class, and the class that
 * any result must be an instance of. Converters offer results through setProposedSolution. It
 * keeps only the first result that fits and then calls fireSolutionProposed, a hook that
 * subclasses override to react to the accepted solution.
 */
package prophecy.m.m23;

import prophecy.common.lifeform.Lifeform;

/**
 * A conversion task.
 */
public class ConversionTask extends Lifeform {

	private Object input;
	private Class sourceClass;
	private Class destinationClass;
	private Object proposedSolution;

	public ConversionTask(Object input, Class destinationClass) {
		this.input = input;
		// The input must be non-null, since its runtime class is read here.
		this.sourceClass = input.getClass();
		this.destinationClass = destinationClass;
	}

	public Object getInput() {
		return input;
	}

	public Class getSourceClass() {
		return sourceClass;
	}

	public Class getDestinationClass() {
		return destinationClass;
	}

	public String toString() {
		return "ConversionTask" + (proposedSolution == null ? "" : "[p]") + " | " + sourceClass.getName() + " -> " + destinationClass.getName();
	}

	public Object getProposedSolution() {
		return proposedSolution;
	}

	public void setProposedSolution(Object solution) {
		// Solve only once, and only if it's fit & appropriate.
		if (proposedSolution != null)
			return;
		// isInstance returns false for null, so a null solution is rejected along with any of the
		// wrong type.
		if (!(destinationClass.isInstance(solution)))
			return;
		proposedSolution = solution;
		fireSolutionProposed();
	}

	protected void fireSolutionProposed() {
	}
}
