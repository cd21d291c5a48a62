/*
 * Holds one pending question: its Spec, who asked it, and the answer once one is given.
 * submitAnswer and cancel both raise the done flag that waiting threads block on. After the flag
 * is up, hasImplementation tells a submitted answer, even a null one, apart from a cancel.
 */
package prophecy.omnivore.o.o01;

import prophecy.common.Flag;

public class Search {

	private Spec spec;
	private Object requestor;
	private Flag doneFlag;
	private Object implementation;
	private boolean hasImplementation;

	public Search(Spec spec, Object requestor) {
		this.doneFlag = new Flag();
		this.spec = spec;
		this.requestor = requestor;
	}

	public Spec getSpec() {
		return spec;
	}

	public Object getRequestor() {
		return requestor;
	}

	public void submitAnswer(Object implementation) {
		this.implementation = implementation;
		this.hasImplementation = true;
		doneFlag.raise();
	}

	public Flag getDoneFlag() {
		return doneFlag;
	}

	public Object getImplementation() {
		return implementation;
	}

	public void cancel() {
		doneFlag.raise();
	}

	public boolean hasImplementation() {
		return hasImplementation;
	}

}
