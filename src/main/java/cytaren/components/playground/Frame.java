/*
 * Synchronous frame operations, implemented by CWindowService.FrameImpl on a Swing JFrame.
 */
package cytaren.components.playground;

/** Interface of a windows frame. Analogous to javax.swing.JFrame. */
public interface Frame {
  public void show();
  public void setLocation(int x, int y);
  public void setSize(int x, int y);
  public void center();
  public void setContent(WComponent_far c);
  public void setMenuBar(WMenuBar_far menuBar);
  public void setTitle(String title);
  public void setActivity(String description);
  public void dispose();
}
