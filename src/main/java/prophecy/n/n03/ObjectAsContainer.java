/*
 * A view of some object as something that holds a list of contents.
 */
package prophecy.n.n03;

import cytaren.util.Lizt;

public interface ObjectAsContainer {
  Object getObject();

  Lizt<Object> getContents();
}
