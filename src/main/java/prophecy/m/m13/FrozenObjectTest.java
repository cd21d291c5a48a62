/*
 * Tests FrozenObject, which pairs an unfreezer class with a data string. The value must unfreeze
 * back to the original. It must survive conversion to a Tree and back, and compare equal by
 * content. Notes must be kept through toTree. A CalculatorStats counter must round-trip through
 * freeze.
 */
package prophecy.m.m13;

import cytaren.util.Tree;
import cytaren.util.TreeUtil;
import cytaren.util.XTestCase;

import prophecy.common.FrozenObject;
import prophecy.m.m12.CalculatorStats;

public class FrozenObjectTest extends XTestCase {
    private FrozenObject frozenString;

    protected void setUp() throws Exception {
        // StringUnfreezer returns its data unchanged, so unfreezing yields exactly this string.
        frozenString = new FrozenObject(StringUnfreezer.class.getName(),
                "it's cold out there");
    }

    public void testString() {
        checkUnfreeze("it's cold out there", frozenString);
    }

    public void testToFromTree() {
        Tree tree = TreeUtil.objectToTree(frozenString);
        frozenString = (FrozenObject) TreeUtil.treeToObject(tree);
        checkUnfreeze("it's cold out there", frozenString);
    }
    
    private void checkUnfreeze(Object expectedValue, FrozenObject p) {
        assertEquals(expectedValue, p.unfreeze().get());
    }
    
    public void testFreezeCalcStats() {
        CalculatorStats stats = new CalculatorStats();
        stats.getThanksCounter().set(5);
        FrozenObject p= stats.freeze();
        System.out.println(p);
        // The counter set to 5 before freezing must read 5 after unfreezing, so the state travels
        // inside the frozen form.
        stats = (CalculatorStats) p.unfreeze().get();
        assertEquals(5, stats.getThanksCounter().get());
    }

    public void testEquality() {
        assertEquals(frozenString, new FrozenObject(StringUnfreezer.class.getName(), "it's cold out there"));
        // Same unfreezer but different data must give unequal objects.
        assertTrue(!frozenString.equals(new FrozenObject(StringUnfreezer.class.getName(), "it's warm here")));
    }
    
    public void testNotes() {
        // This passes the class itself, while setUp passes its name as a string.
        FrozenObject p = new FrozenObject(StringUnfreezer.class, "hello");
        p.addNote(new Tree("TestNote"));
        
        Tree tree = p.toTree();
        p = new FrozenObject(tree);
        assertListEquals(new Tree[]{new Tree("TestNote")}, p.getNotes());
    }
}
