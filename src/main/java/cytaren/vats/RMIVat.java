/*
 * A vat subtype that only passes its name to Vat.
 */
package cytaren.vats;

public class RMIVat extends Vat {

    public RMIVat(String name) {
        super(name);
    }

}
