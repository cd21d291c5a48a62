/*
 * Immutable pair of the lifeform that released something and the released lifeform (the product),
 * readable through two getters.
 */
package prophecy.common.lifeform;

    public class ReleaseEvent {
      private Lifeform source, product;

      public ReleaseEvent(Lifeform source, Lifeform product) {
        this.source = source;
        this.product = product;
      }

      public Lifeform getSource() {
        return source;
      }

      public Lifeform getProduct() {
        return product;
      }
    }
