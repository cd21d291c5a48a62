/*
 * Pairs a descender with one container view, and on construction passes the container's current
 * contents to recordContents, whose body is empty.
 */
package prophecy.n.n03;

import cytaren.util.Lizt;

public class ContainerDescender {
  private Descender descender;
  private ObjectAsContainer objectAsContainer;

  public ContainerDescender(Descender descender, ObjectAsContainer objectAsContainer) {
    this.descender = descender;
    this.objectAsContainer = objectAsContainer;
    recordContents(objectAsContainer.getContents());
  }

  private void recordContents(Lizt<Object> contents) {}
}
