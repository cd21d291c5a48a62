package cytaren.vats;

/**
 * Signals that a vat has died.
 */
public class VatDeath extends VatException {

	public VatDeath(String message) {
		super(message);
	}

}
