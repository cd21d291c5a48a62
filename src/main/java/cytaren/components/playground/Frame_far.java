/*
 * Asynchronous mirror of Frame; each operation returns a promise that resolves when done, used by
 * editor and task manager.
 */
package cytaren.components.playground;

import cytaren.vats.Promise;

public interface Frame_far {
  public Promise<Void> show();
  public Promise<Void> setSize(int x, int y);
  public Promise<Void> setLocation(int x, int y);
  public Promise<Void> center();
  public Promise<Void> setContent(WComponent_far c);
  public Promise<Void> setMenuBar(WMenuBar_far menuBar);
  public Promise<Void> setTitle(String title);
  public Promise<Void> setActivity(String description);
  public Promise<Void> dispose();    
}
