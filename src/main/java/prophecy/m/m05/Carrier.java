/*
 * Wraps a single object of any type as a Lifeform. It exposes the object as its load and, through
 * InspectionProxy, as the object to inspect; toString shows the load itself.
 */
package prophecy.m.m05;

import cytaren.util.ObjectUtil;

import prophecy.common.InspectionProxy;
import prophecy.common.lifeform.Lifeform;

public class Carrier<A> extends Lifeform implements ICarrier<A>, InspectionProxy {
   /**
    * Protected, so subclasses such as FileLF read it directly.
    */
   protected A load;

   public Carrier() {
   }

   public Carrier(A load) {
      this.load = load;
   }

   public A getLoad() {
      return this.load;
   }

   public Object getObject() {
      return this.load;
   }

   public String toString() {
      return ObjectUtil.nice(this.load);
   }
}
