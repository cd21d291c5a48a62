/*
 * Packs a class path into one runnable jar through JarMaker: begin, copy every class path element,
 * add the img folder under img/, then end. Jars on the path are merged entry by entry and folders
 * are copied recursively, so class path order decides which duplicate entry is kept.
 */
package prophecy.m.m26;

import java.io.IOException;

import prophecy.m.m33.ClassPath;

public class ProphecyJarMaker {

  public static void makeJar(String jarPath, Class mainClass) throws IOException {
    ClassPath classPath = ProphecyClassPath.get();
    makeJar(jarPath, mainClass, classPath);
  }

  public static void makeJar(String jarPath, Class mainClass, ClassPath classPath) throws IOException {
    // A null main class yields a jar with no Main-Class attribute.
    JarMaker maker = new JarMaker(jarPath, mainClass == null ? null : mainClass.getName());
    maker.begin();
    fillJar(classPath, maker);
    maker.end();
  }

  public static void fillJar(ClassPath classPath, JarMaker maker) throws IOException {
    processClassPath(classPath, maker);
    // img goes last, so a class path entry with the same name takes precedence.
    maker.dirToJar("img", "img");
  }

  public static void processClassPath(ClassPath classPath, JarMaker maker) throws IOException {
    for (String path : classPath.getPaths()) {
      // Only the .jar suffix decides; any other path is treated as a folder, and dirToJar skips a
      // missing folder.
      if (path.endsWith(".jar")) {
        maker.jarToJar(path);
      } else {
        maker.dirToJar(path);
      }
    }
  }

  public static void makeJar(Class mainClass) throws IOException {
    // Example: a main class named Foo gives standalone/Foo.jar.
    makeJar("standalone/" + mainClass.getSimpleName() + ".jar", mainClass);
  }

  public static void makeJar(String jarFile) throws IOException {
    makeJar(jarFile, null);
  }

}
