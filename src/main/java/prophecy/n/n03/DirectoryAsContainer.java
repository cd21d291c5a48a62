/*
 * Presents a directory as a container whose contents are its entries, listed again by
 * File.listFiles on every getContents call.
 */
package prophecy.n.n03;

import cytaren.util.Lizt;

import java.io.File;

public class DirectoryAsContainer implements ObjectAsContainer {
  private File dir;

  public DirectoryAsContainer(File dir) {
    this.dir = dir;
  }

  @Override
  public Object getObject() {
    return dir;
  }

  @Override
  public Lizt<Object> getContents() {
    return new Lizt<Object>((Object[]) dir.listFiles());
  }
}
