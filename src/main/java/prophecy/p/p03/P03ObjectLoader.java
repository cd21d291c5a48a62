/*
 * Command-line tool that takes the path of a stored object file. It treats the file's parent
 * folder as the ObjectDatabase and the file name as the object name, loads the object and shows it
 * in an ObjectLoadedSheet. Any failure, including a missing argument or a path that is not a
 * regular file, goes to Errors, with popups switched on first.
 */
package prophecy.p.p03;

import cytaren.util.Errors;

import java.io.File;
import java.io.FileNotFoundException;

import prophecy.common.Prophecy;
import prophecy.p.p02.ObjectDatabase;

/**
 * Standalone tool which can load (the same) Prophecy objects
 * when the creating program (Prophecy GUI) is not installed / available.
 */
@SuppressWarnings("WeakerAccess")
public class P03ObjectLoader {
  public static void main(String[] args) {
    Errors.setPopup(true);
    Prophecy.init();
    try {
      if (args.length == 0) {
        throw new RuntimeException("Need file name as argument");
      }
      String fileName = args[0];
      File file = new File(fileName);
      if (!file.isFile()) {
        throw new FileNotFoundException(file.getAbsolutePath());
      }
      loadObject(file);
    } catch (Throwable e) {
      Errors.add(e);
    }
  }

  private static void loadObject(File file) {
    String dbPath = file.getAbsoluteFile().getParent();
    ObjectDatabase objectDB = new ObjectDatabase(dbPath);
    // The name keeps its .object extension, which the database's name-to-file mapping leaves
    // unchanged.
    String objectName = file.getName();
    Object object = objectDB.loadObject(objectName);
    new ObjectLoadedSheet(object, dbPath, objectName).showFrame();
  }
}
