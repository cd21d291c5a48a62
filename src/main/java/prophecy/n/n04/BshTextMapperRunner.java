/*
 * Turns a BeanShell script into a TextMapper. The constructor evaluates the script once with
 * TextMapper imported. A TextMapper result is kept as it is, and a Class result is instantiated
 * through its no-argument constructor. Otherwise getTextMapper returns a mapper that evaluates the
 * script again in a fresh engine for each input, with the input bound as the variable input, and
 * rejects any result that is not a String.
 */
package prophecy.n.n04;

import cytaren.util.ObjectUtil;

import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class BshTextMapperRunner {
  private String script;
  private TextMapper textMapper;

  public BshTextMapperRunner(String script) {
    this.script = script;
    // If the script doesn't yield a mapper right away, it is evaluated per input later
    Object result;
    try {
      result =
          ScriptLanguage.getBeanShell()
              .eval("import " + TextMapper.class.getName() + ";\n" + script);
    } catch (Throwable e) {
      // A failing first evaluation leaves textMapper null, so per-input evaluation is used
      // instead.
      return;
    }
    if (result instanceof TextMapper) textMapper = (TextMapper) result;
    else if (result instanceof Class) {
      try {
        textMapper = (TextMapper) ((Class) result).newInstance();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
  }

  public TextMapper getTextMapper() {
    if (textMapper != null) return textMapper;
    // Each call builds a new engine, so no state from one input's evaluation reaches the next.
    return new TextMapper() {
      @Override
      public String get(String input) {
        try {
          ScriptEngine scriptEngine = ScriptLanguage.getBeanShell().makeEngine();
          scriptEngine.getBindings(ScriptContext.ENGINE_SCOPE).put("input", input);
          Object result =
              scriptEngine.eval(
                  "import " + TextMapper.class.getName() + ";\n" + BshTextMapperRunner.this.script);
          if (!(result instanceof String))
            throw new RuntimeException("Unknown result type: " + ObjectUtil.nice(result));
          return (String) result;
        } catch (ScriptException e) {
          throw new RuntimeException(e);
        }
      }
    };
  }
}
