package prophecy.p.p01;

import java.lang.reflect.Method;

/** Runs a jar's main class in this VM, with the jar's own class loader */
public class JarRunner {
  /**
   * Loads the main class through a new JarClassLoader, so the jar sees only its own classes and
   * the system classes, and calls its main on a thread of its own.
   */
  public static void run(Jar jar) throws Exception {
    ClassLoader classLoader = new JarClassLoader(jar);
    // Loading through the jar's own loader keeps its classes apart from this VM's.
    Class<?> mainClass = classLoader.loadClass(jar.getMainClass());
    final Method main = mainClass.getMethod("main", String[].class);
    Thread thread = new Thread(jar.getFile().getName()) {
      public void run() {
        try {
          // The cast makes the empty array the one argument rather than the varargs array.
          main.invoke(null, (Object) new String[0]);
        } catch (Exception e) {
          // A failure ends only this thread; run has already returned.
          throw new RuntimeException(e);
        }
      }
    };
    thread.setContextClassLoader(classLoader);
    thread.start();
  }
}
