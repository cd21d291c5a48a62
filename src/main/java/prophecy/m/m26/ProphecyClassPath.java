/*
 * Builds Prophecy's class path: the compiled classes folder first, then each jar in
 * target/dependency, leaving out jars whose names start with bsh when withBeanShell is false.
 */
package prophecy.m.m26;

import java.io.File;
import java.util.Arrays;

import prophecy.m.m33.ClassPath;

public class ProphecyClassPath {

  public static ClassPath get() {
    return get(true);
  }

  public static ClassPath get(boolean withBeanShell) {
    ClassPath classPath = new ClassPath();
    classPath.add("target/classes");
    // The pom's dependency jars, which the build copies to target/dependency.
    String[] jars = new File("target/dependency").list();
    // list returns null when the folder is missing, which leaves just target/classes.
    if (jars != null) {
      // Sorting fixes the order, which File.list leaves unspecified; when JarMaker copies this
      // path, the earlier jar wins on duplicate entries.
      Arrays.sort(jars);
      for (String jar : jars) {
        if (jar.endsWith(".jar") && (withBeanShell || !jar.startsWith("bsh"))) {
          classPath.add("target/dependency/" + jar);
        }
      }
    }
    return classPath;
  }
}
