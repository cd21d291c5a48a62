/*
 * Wraps one object and attaches ContainerDescender children to it through Offspring, one for each
 * container view. introduce accepts a view only if it wraps this very object, compared by
 * identity, and only if no child exists yet for that view. main runs this on the memory directory.
 */
package prophecy.n.n03;

import cytaren.util.ObjectUtil;

import java.io.File;

public class Descender {
  private Object object;

  public Descender(Object object) {
    this.object = object;
  }

  public Object getObject() {
    return object;
  }

  public static void main(String[] args) {
    // A relative path, so it is resolved against the working directory.
    File dir = new File("memory");
    Descender descender = new Descender(dir);
    descender.introduce(new DirectoryAsContainer(dir));
    System.out.println("children: " + ObjectUtil.nice(Offspring.getAllChildren(descender)));
  }

  public void introduce(ObjectAsContainer objectAsContainer) {
    // Only one child per container view, so a container is never descended twice.
    if (objectAsContainer.getObject() == object
        && !Offspring.childExists(this, objectAsContainer))
      Offspring.addChild(
          this /* mother */,
          objectAsContainer /* father */,
          new ContainerDescender(this /* descender */, objectAsContainer));
  }
}
