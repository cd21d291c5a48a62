/*
 * Checks four kinds of script against two inputs each: a constant expression, an anonymous
 * TextMapper class, a TextMapper class declaration, and expressions over the input variable.
 */
package prophecy.n.n04;

import cytaren.util.XTestCase;

public class BshTextMapperRunnerTest extends XTestCase {
  public void testStringConst() {
    // The constant ignores its input, so both hallo and schwallo map to bla.
    TextMapper textMapper = new BshTextMapperRunner("\"bla\"").getTextMapper();
    assertEquals("bla", textMapper.get("hallo"));
    assertEquals("bla", textMapper.get("schwallo"));
  }

  public void testAnonymousClass() {
    TextMapper textMapper =
        new BshTextMapperRunner("new TextMapper() {public String get(String input) { return input + input; } }")
            .getTextMapper();
    assertEquals("hallohallo", textMapper.get("hallo"));
    assertEquals("schwalloschwallo", textMapper.get("schwallo"));
  }

  /**
   * The declared class needs a no-argument constructor, because a Class result is instantiated
   * with newInstance.
   */
  public void testClassDecl() {
    TextMapper textMapper =
        new BshTextMapperRunner("class Mappy implements TextMapper {public String get(String input) { return input + input; } }")
            .getTextMapper();
    assertEquals("hallohallo", textMapper.get("hallo"));
    assertEquals("schwalloschwallo", textMapper.get("schwallo"));
  }

  public void testInputVar() {
    // The script reads the input variable, which exists only during per-input evaluation; hallo
    // becomes hallo*.
    TextMapper textMapper = new BshTextMapperRunner("input + \"*\"").getTextMapper();
    assertEquals("hallo*", textMapper.get("hallo"));
    assertEquals("schwallo*", textMapper.get("schwallo"));
  }

  public void testInputVar2() {
    TextMapper textMapper = new BshTextMapperRunner("input + input").getTextMapper();
    assertEquals("hallohallo", textMapper.get("hallo"));
    assertEquals("schwalloschwallo", textMapper.get("schwallo"));
  }
}
