/*
 * Checks that calling introduce with a TestLF statically typed as Lifeform still reaches the more
 * specific introduce(TestLF) overload, which records its argument in ref.
 */
package prophecy.m.m23;

import cytaren.util.XTestCase;

import prophecy.common.lifeform.Lifeform;

public class IntroduceMethodDetectionTest extends XTestCase {
	
	public void test() {
		TestLF lf1 = new TestLF();
		TestLF lf2 = new TestLF();
		assertNull(lf2.ref);
		lf2.introduce(new Lifeform());
		// Go through the generic introduce, which should find introduce(TestLF).
		lf2.introduce((Lifeform) lf1);
		assertEquals(lf1, lf2.ref);
	}
	
	public static class TestLF extends Lifeform {
		Lifeform ref;
		public void introduce(TestLF f) {
			ref = f;
		}
	}
}
