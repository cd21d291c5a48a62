/*
 * Loads the object named hash from an ObjectDatabase whose loader factory is overridden to create
 * loaders that print when they are created and when they are finalized, then requests garbage
 * collection. System.gc is only a request, so the finalizing message may not appear before the
 * program exits.
 */
package prophecy.p.p03;

import java.io.IOException;

import prophecy.common.Prophecy;
import prophecy.p.p01.Jar;
import prophecy.p.p01.JarClassLoader;
import prophecy.p.p02.ObjectDatabase;

/**
 * Test that when class loader is no longer needed (can be GC-ed),
 * the classes from them are also unloaded.
 */
@SuppressWarnings("WeakerAccess")
public class TestClassUnloading {
  public static void main(String[] args) throws IOException {
    Prophecy.initHeadless();

    ObjectDatabase objectDB = new ObjectDatabase("memory/p02/ObjectDatabase") {
      @Override protected JarClassLoader makeClassLoader(Jar jar) {
        JarClassLoader classLoader = new FinalizingJarClassLoader(jar);
        System.out.println("Classloader " + classLoader + " created");
        return classLoader;
      }
    };
    // The returned object is discarded, so this method holds no reference to it or its loader when
    // gc is requested.
    objectDB.loadObject("hash");
    System.gc();

  }

  private static class FinalizingJarClassLoader extends JarClassLoader {
    public FinalizingJarClassLoader(Jar jar) {
      super(jar);
    }

    @Override protected void finalize() throws Throwable {
      super.finalize();
      System.out.println("Classloader " + this + " finalizing");
    }
  }
}
