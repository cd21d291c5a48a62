/*
 * Evaluates stored JavaScript source with a fresh engine looked up by the name "js" on each run,
 * returning the result of evaluation and wrapping script errors in an unchecked exception.
 */
package prophecy.omnivore.o.o03;

import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class RhinoScript {
  private String scriptSource;

  public RhinoScript(String scriptSource) {
    this.scriptSource = scriptSource;
  }

  public String getScriptSource() {
    return scriptSource;
  }

  public Object run() {
    try {
      return new ScriptEngineManager().getEngineByName("js").eval(scriptSource);
    }
    catch (ScriptException e) {
      throw new RuntimeException(e);
    }
  }
}
