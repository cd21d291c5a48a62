package prophecy.t.t01;

import cytaren.util.FileUtil;
import cytaren.util.StringUtil;

import java.io.File;
import java.io.IOException;

/**
 * I manage a directory, which could be any folder in the file system. I become
 * Active once I have taken the directory over.
 *
 * Inside the directory, I make a file called manager.inf, which tells
 * applications how to find the application managing it.
 */
public class DirectoryManager {
  //=============================================================================================
  // FIELDS

  private String dir;
  /**
   * Becomes true only after install2 has written the manager file.
   */
  private boolean active;

  //=============================================================================================
  // PROPERTIES

  public void setDir(String dir) {
    this.dir = dir;
  }

  //=============================================================================================
  // INTERFACE

  /**
   * If the directory has no manager.inf, I take it over and return a Success.
   *
   * Otherwise, I return a Union saying the directory is already managed,
   * together with a choice to cancel or to overwrite.
   */
  Object install() {
    File managerFile = getManagerFile();
    if (managerFile.exists()) {
      // Returns the situation instead of acting on it: "cancel" does nothing and returns null,
      // while "overwrite" forcibly takes the directory over.
      return new Union(new AlreadyManaged(), new Note("manager.inf exists"), new Choice(new AbstractAction("cancel") {
        public Object run() {
          return null;
        }
      }, new AbstractAction("overwrite") {
        public Object run() {
          return install2();
        }
      }));
    } else {
      return install2();
    }
  }

  public File getManagerFile() {
    // With dir unset, the name "manager.inf" resolves against the working directory.
    return new File(dir, "manager.inf");
  }

  Object install2() {
    String myAddress = AddressUtil.getAddress(this);
    try {
      File managerFile = getManagerFile();
      // Overwrites any existing manager file; the address comes from AddressUtil, with "?" when
      // this object has no URL.
      FileUtil.saveTextFile(managerFile, "This directory is managed by:\n"+StringUtil.indent(2, myAddress));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    // Set only after the write succeeds, so a failed write leaves the manager inactive.
    active = true;
    return new Success();
  }

  public String getDir() {
    return dir;
  }

  public boolean isActive() {
    return active;
  }
}
