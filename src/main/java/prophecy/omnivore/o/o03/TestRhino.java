/*
 * Checks that the source is kept as given and that evaluating a string literal yields that string.
 */
package prophecy.omnivore.o.o03;

import cytaren.util.XTestCase;

public class TestRhino extends XTestCase {
  public void testRhinoScript() {
    String src = "\"hello world\"";
    RhinoScript script = new RhinoScript(src);
    assertEquals(src, script.getScriptSource());
    assertEquals("hello world", script.run());
  }
}
