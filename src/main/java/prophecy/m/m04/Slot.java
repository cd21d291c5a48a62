/*
 * Holds the first introduced Lifeform that is an instance of the required class and ignores later
 * ones, so an owner can wait for a collaborator of a given type.
 */
package prophecy.m.m04;

import cytaren.util.ObjectUtil;

import prophecy.common.lifeform.Lifeform;

public class Slot<A> extends Lifeform {
   private Class<A> requiredClass;
   private A occupant;

   public Slot(Class<A> requiredClass) {
      this.requiredClass = requiredClass;
   }

   public A getOccupant() {
      return this.occupant;
   }

   public void setOccupant(A occupant) {
      // Logs only when the occupant changes by identity.
      if (this.occupant != occupant) {
         this.log("New occupant: " + ObjectUtil.nice(occupant));
         this.occupant = occupant;
      }

   }

   public void introduce(Lifeform object) {
      super.introduce(object);
      // Once the slot is occupied, introduce never changes it; only setOccupant can replace the
      // occupant.
      if (this.occupant == null) {
         Object potentialOccupant = object;
         if (this.requiredClass.isInstance(potentialOccupant)) {
            this.setOccupant((A)potentialOccupant);
         }
      }

   }
}
