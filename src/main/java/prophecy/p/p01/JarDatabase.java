/*
 * Keeps JAR files as plain files in one directory. addJar saves the bytes under the given name and
 * then triggers the names property, so listeners reread getJarNames, which filters the directory
 * listing by the .jar suffix. getJar and containsJar map a name back to the native file, so the
 * directory must be backed by real files.
 */
package prophecy.p.p01;

import cytaren.superversion.filesystem.DirectoryContents;
import cytaren.superversion.filesystem.File;
import cytaren.superversion.filesystem.MutableDirectory;
import cytaren.superversion.filesystem.RealFile;
import cytaren.superversion.tools.FileUtil;
import cytaren.util.Logger;
import cytaren.util.StdOutLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Database of JAR files, stored in a directory.
 */
public class JarDatabase {
  protected MutableDirectory dir;
  protected Logger logger = new StdOutLogger();
  /**
   * The property is built by reflection on getJarNames, so renaming that method makes construction
   * throw a RuntimeException.
   */
  private ReadProperty<List<String>> jarNamesProperty =
      new ReadProperty<List<String>>(this, "getJarNames");

  public JarDatabase(MutableDirectory dir) {
    this.dir = dir;
  }

  public List<String> getJarNames() {
    DirectoryContents contents = dir.getContents(logger);
    List<String> jars = new ArrayList<String>();
    for (File file : contents.getFiles()) {
      if (file.getName().endsWith(".jar")) {
        jars.add(file.getName());
      }
    }
    return jars;
  }

  public String addJar(java.io.File jarFile) throws IOException {
    String name = jarFile.getName();
    byte[] contents = FileUtil.loadFile(jarFile);
    addJar(name, contents);
    return name;
  }

  public void addJar(String name, byte[] contents) {
    // Triggering only after the save lets listeners that reread the directory see the new file.
    dir.saveFile(name, contents);
    jarNamesProperty.trigger();
  }

  public ReadProperty<List<String>> getJarNamesProperty() { return jarNamesProperty; }

  public Jar getJar(String name) { return new Jar(getJarFile(name)); }

  private java.io.File getJarFile(String name) { return ((RealFile) dir.getFile(name)).getNativeFile(); }

  public boolean containsJar(String name) { return getJarFile(name).exists(); }
}
