/*
 * Stores the debug flag in a protected field that subclasses can read directly.
 */
package prophecy.audio.a09;

public class DebuggableImpl implements Debuggable {

  protected boolean debugging;


  public boolean debugging() {
    return debugging;
  }

  public void setDebugging(boolean debugging) {
    this.debugging = debugging;
  }

}
