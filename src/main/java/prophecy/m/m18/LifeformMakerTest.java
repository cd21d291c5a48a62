/*
 * Checks that LifeformMaker produces a class with a correctly typed getter and setter for a
 * Lifeform field, and that the field holds a value.
 */
package prophecy.m.m18;

import cytaren.util.XTestCase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import prophecy.common.lifeform.Lifeform;

public class LifeformMakerTest extends XTestCase {
  public void testAddField() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
    LifeformMaker maker = new LifeformMaker();
    maker.addField("brother", Lifeform.class);
    Lifeform lifeform = maker.make();
    // The generated methods are reached by reflection because they exist only on the class built
    // at run time.
    Method getBrother = lifeform.getClass().getMethod("getBrother");
    assertEquals(Lifeform.class, getBrother.getReturnType());
    Method setBrother = lifeform.getClass().getMethod("setBrother", Lifeform.class);
    assertEquals(void.class, setBrother.getReturnType());
    
    // A new instance starts with the field unset, so the getter returns null.
    assertEquals(null, getBrother.invoke(lifeform));
    Lifeform brother = new Lifeform();
    setBrother.invoke(lifeform, brother);
    assertEquals(brother, getBrother.invoke(lifeform));
  }
    
}
