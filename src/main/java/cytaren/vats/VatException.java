/*
 * Unchecked error for vat failures, such as a wrong-vat or event-loop check.
 */
package cytaren.vats;

public class VatException extends RuntimeException {
	public VatException(String message) {
		super(message);
	}

	public VatException(Throwable cause) {
		super(cause);
	}
}
