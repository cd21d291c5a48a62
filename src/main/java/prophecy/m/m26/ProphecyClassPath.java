package prophecy.m.m26;

import prophecy.m.m33.ClassPath;

public class ProphecyClassPath {

  public static ClassPath get() {
    return get(true);
  }

  /**
   * Order matters: JarMaker keeps the first entry seen, so earlier paths win duplicate names.
   */
  public static ClassPath get(boolean withBeanShell) {
    ClassPath classPath = new ClassPath();
    classPath.add("out/production/Prophecy");
    classPath.add("out/production/Matrix");
    classPath.add("out/production/Util");
    classPath.add("lib/vats.jar");
    classPath.add("lib/gi-1.2.jar");
    // BeanShell jars are added only when asked for, keeping them out of the output otherwise.
    if (withBeanShell) {
      classPath.add("lib/bsh-2.0b4.jar");
      classPath.add("lib/bsh-engine.jar");
    }
    return classPath;
  }
}
