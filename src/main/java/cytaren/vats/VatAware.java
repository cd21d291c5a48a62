/*
 * Lets an object keep its vat and its single far proxy.
 */
package cytaren.vats;

public interface VatAware {
    FarReference getFarWrapper();
    void setFarWrapper(FarReference wrapper);
    Vat getVat();
    void setVat(Vat vat);
}
