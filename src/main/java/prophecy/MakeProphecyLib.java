package prophecy;

import java.io.IOException;

import prophecy.m.m26.JarMaker;
import prophecy.m.m26.ProphecyClassPath;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.m.m33.ClassPath;

/**
 * Builds lib-prophecy.jar from the compiled Prophecy and Util classes plus the library JARs.
 *
 * @see prophecy.m.m26.ProphecyClassPath
 */
public class MakeProphecyLib {
  public static void main(String[] args) throws IOException {
    String jarPath = "standalone/lib-prophecy.jar";
    String rtJar = null;
    // Called before the JarMaker is created, so the class list is set up first.
    ClassPath classPath = ProphecyClassPath.get(false);    // init the list of needed classes
    JarMaker jarMaker = new JarMaker(jarPath, rtJar);
    // Every dirToJar and jarToJar call must come between begin() and end().
    jarMaker.begin();
    // Paths assume the build's output under target/, relative to the working directory.
    jarMaker.dirToJar("target/classes/prophecy", "prophecy");
    // The rest of the build's classes (Util's among them) and the library jars, without BeanShell.
    ProphecyJarMaker.processClassPath(classPath, jarMaker);
    jarMaker.end();
  }
}
