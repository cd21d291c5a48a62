package cytaren.vats;

/**
 * A reference to an object that lives in another vat.
 */
public interface FarReference {
		/**
		 * A FarReference object must implement this method to turn itself into
		 * a near reference to another object.
		 */
		public Object __toNear(Vat newVat);

		/**
		 * The returned promise reports whether the far side can still be reached.
		 */
		public Promise<Void> __connectionCheck();
		
}
