/*
 * Checks the minDiff filter with minDiff 1.0. After a and b are kept, c ties b, d is 0.5 from b
 * and e is 0.5 from a, so only a and b remain, highest first.
 */
package prophecy.common;

import junit.framework.TestCase;

public class HallOfFameTest extends TestCase {

    public void testMinDiff() {
        HallOfFame<String> hallOfFame = new HallOfFame<String>();
        hallOfFame.setMinDiff(1.0);
        hallOfFame.add("a",5.0);
        hallOfFame.add("b",3.0);
        hallOfFame.add("c",3.0);
        hallOfFame.add("d",3.5);
        hallOfFame.add("e",4.5);
        assertEquals(2, hallOfFame.size());
        assertEquals("a", hallOfFame.getList().get(0));
        assertEquals("b", hallOfFame.getList().get(1));
    }
}
