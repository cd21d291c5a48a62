/*
 * Breaks pending promises and refused calls once a vat is killed.
 */
package cytaren.vats;

public class VatDeathReport extends VatException {
    public VatDeathReport(String msg) {
        super(msg);
    }
}
