/*
 * Lets a caller switch an object's debug mode on or off.
 */
package prophecy.audio.a09;

public interface Debuggable {

  public void setDebugging(boolean debugging);

}
