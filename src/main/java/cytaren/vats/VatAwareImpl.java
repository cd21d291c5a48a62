/*
 * Field-backed VatAware; asFarReference binds an instance to its vat and reuses one proxy for it.
 */
package cytaren.vats;

public class VatAwareImpl implements VatAware {
    private FarReference farWrapper;
    private Vat vat;

    public void setFarWrapper(FarReference wrapper) {
        this.farWrapper = wrapper;
    }

    public Vat getVat() {
        return vat;
    }

    public void setVat(Vat vat) {
        this.vat = vat;
    }

    public FarReference getFarWrapper() {
        return farWrapper;
    }
}
