/*
 * Describes a JSR 223 script language by its engine name, display name, file extension and test
 * script. Each eval, makeEngine and selfTest call creates a fresh engine through
 * ScriptEngineManager, so no variables carry over between calls. A missing engine raises a
 * ScriptException, which eval wraps in a RuntimeException and selfTest turns into a failing
 * result.
 */
package prophecy.n.n04;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import prophecy.p.p02.SelfTestResult;
import prophecy.p.p02.SelfTestable;

public class ScriptLanguage implements SelfTestable {
  private String jsr223Name;
  private String publicName;
  private String fileExtension;
  private String testScript;

  public ScriptLanguage(
      String jsr223Name, String publicName, String fileExtension, String testScript) {
    this.jsr223Name = jsr223Name;
    this.publicName = publicName;
    this.fileExtension = fileExtension;
    this.testScript = testScript;
  }

  public String getJsr223Name() {
    return jsr223Name;
  }

  public String getPublicName() {
    return publicName;
  }

  public String getFileExtension() {
    return fileExtension;
  }

  public Object eval(String source) {
    try {
      return makeEngine().eval(source);
    } catch (ScriptException e) {
      throw new RuntimeException(e);
    }
  }

  public ScriptEngine makeEngine() throws ScriptException {
    ScriptEngine engine = new ScriptEngineManager().getEngineByName(jsr223Name);
    if (engine == null) throw new ScriptException("Engine \"" + jsr223Name + "\" not found");
    return engine;
  }

  public static ScriptLanguage getJavaScript() {
    // The JavaScript test is the bare expression 5, while the BeanShell test needs return 5.
    return new ScriptLanguage("js", "JavaScript", "js", "5");
  }

  public static ScriptLanguage getBeanShell() {
    return new ScriptLanguage("beanshell", "BeanShell", "bsh", "return 5;");
  }

  // The test script is expected to evaluate to 5
  @Override
  public SelfTestResult selfTest() {
    try {
      // Integer.equals is true only for an Integer, so an engine that returns 5 as a Double fails
      // this check.
      return new SelfTestResult(this, new Integer(5).equals(makeEngine().eval(testScript)));
    } catch (ScriptException e) {
      // A missing engine or a script error becomes a failing result instead of an exception.
      return new SelfTestResult(this, e);
    }
  }

  @Override
  public String toString() {
    return publicName;
  }
}
