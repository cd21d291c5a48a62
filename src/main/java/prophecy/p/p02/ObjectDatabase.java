package prophecy.p.p02;

import cytaren.superversion.filesystem.DirectoryContents;
import cytaren.superversion.filesystem.File;
import cytaren.superversion.filesystem.MutableDirectory;
import cytaren.superversion.filesystem.RealDirectory;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import prophecy.p.p01.Jar;
import prophecy.p.p01.JarClassLoader;
import prophecy.p.p01.JarDatabase;

/**
 * Extension of basic JarDatabase that can store and retrieve objects.
 */

public class ObjectDatabase
  extends JarDatabase
{

  public ObjectDatabase(MutableDirectory dir) {
    super(dir);
  }

  public ObjectDatabase(String dir) {
    this(new RealDirectory(dir));
  }

  /**
   *
   * @param objectName Name of the object in the database. If the object is already present, it is replaced.
   * @param jarName      Name (full name) of the jar file that is the 'background' the object needs. The jar file must already be in the database.
   * @param objectTree   Object to store.
   * @return The name of the file in which tree was stored (full name, so it can be reused as the object name)
   */
  public String addObject(String objectName, String jarName, Tree objectTree) {
    // Names with or without the ".object" suffix map to the same file, so the returned file name
    // can be passed back in as an object name.
    String fileName = objectNameToFileName(objectName);
    // This is checked before saving, so no object file is ever written that refers to a jar the
    // database lacks.
    if (!containsJar(jarName)) {
      throw new RuntimeException("Jar not in database: " + jarName);
    }

    Tree infoTree = new Tree("ObjectInfo")
      .add("object", objectTree)
      .add("jar", jarName)
      .add("objectName", objectName);
    dir.saveFile(fileName, infoTree.toMultiLineString().getBytes());
    return fileName;
  }

  private String objectNameToFileName(String objectName) {
    String fileName = objectName;
    if (!fileName.endsWith(".object")) {
      fileName += ".object";
    }
    return fileName;
  }

  public Object loadObject(String objectName) {
    try {
      String fileName = objectNameToFileName(objectName);
      Tree infoTree = Tree.parse(new String(dir.getFile(fileName).getContents().getBytes()));
      Jar jar = getJar(infoTree.getString("jar"));
      JarClassLoader classLoader = makeClassLoader(jar);
      // TreeUtil is looked up by name through the jar's class loader and called reflectively, so
      // deserialization goes through that loader.
      Class treeUtilClass = classLoader.loadClass(TreeUtil.class.getName());
      Method stringToObject = treeUtilClass.getMethod("stringToObject", String.class);
      Object object = stringToObject.invoke(null, infoTree.get("object").toString());
      return object;
    } catch (Exception e) {
      // Any failure, such as a missing file, an unknown jar or a reflective error, is rethrown
      // unchecked with the original as its cause.
      throw new RuntimeException(e);
    }
  }

  /**
   * Creates class loader for the passed jar. The method can be overwritten by subclasses
   * if they want to create something other than the default JarClassLoader
   */
  protected JarClassLoader makeClassLoader(Jar jar) {
    return new JarClassLoader(jar);
  }

  /**
   * Lists all objects in the database.
   *
   * @return List of all object names.
   */
  public List<String> getObjectNames() {
    DirectoryContents contents = dir.getContents(logger);
    List<String> names = new ArrayList<>();
    for (File file : contents.getFiles()) {
      if (file.getName().endsWith(".object")) {
        // The suffix is stripped, so "hash.object" is listed as "hash". Files without the suffix
        // are skipped.
        names.add(file.getName().substring(0, file.getName().length() - ".object".length()));
      }
    }
    return names;
  }

}
