/*
 * Pairs a script language with its source text. run evaluates the source in a new engine from that
 * language on every call.
 */
package prophecy.n.n04;

public class Script {
  private ScriptLanguage language;
  private String scriptSource;

  public Script(ScriptLanguage language, String scriptSource) {
    this.language = language;
    this.scriptSource = scriptSource;
  }

  public ScriptLanguage getLanguage() {
    return language;
  }

  public String getScriptSource() {
    return scriptSource;
  }

  public Object run() {
    return language.eval(scriptSource);
  }
}
