/*
 * Thrown when promise code that needs a current vat runs outside one.
 */
package cytaren.vats;

public class NotInVatException extends RuntimeException {

    public NotInVatException() {
    }

    public NotInVatException(String message) {
        super(message);
    }

}
