/*
 * Tool status for a failed tool, optionally holding the exception that caused it.
 */
package prophecy.m.m14;

public class OutOfOrder extends ToolStatus {

	private Throwable exception;

	public OutOfOrder(Throwable exception) {
		this.exception = exception;
	}

	public OutOfOrder() {
	}

	public Throwable getException() {
		return exception;
	}

}
