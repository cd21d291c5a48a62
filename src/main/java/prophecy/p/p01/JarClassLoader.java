package prophecy.p.p01;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;

/**
 * Load classes from a ".jar" file. If a class can not be found in the JAR, it must be a system
 * class, otherwise it is an error
 **/
public class JarClassLoader extends ClassLoader {

  private Jar jar;

  private Set<String> classesLoadedFromJar = new TreeSet<String>();
  private Set<String> resourcesLoadedFromJar = new TreeSet<String>();

  public JarClassLoader(Jar jar) {
    // Parent null means the bootstrap loader only, so application classes cannot leak into the
    // jar's classes.
    super(null);
    this.jar = jar;
  }

  public JarClassLoader(String jarFile) {
    this(new Jar(new File(jarFile)));
  }

  /**
   * Synchronized so two threads cannot define the same class twice, which defineClass would
   * reject.
   */
  protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    Class result;
    result = findLoadedClass(name);
    if (result != null) {
      return result;
    }
    // Class is not yet loaded
    JarEntry jarEntry = jar.getJarFile().getJarEntry(name.replace(".", "/") + ".class");
    if (jarEntry != null) {
      // Load the class data into a byte array
      byte[] buf = new byte[(int) jarEntry.getSize()];
      try {
        DataInputStream in = new DataInputStream(jar.getJarFile().getInputStream(jarEntry));
        in.readFully(buf);
      }
      catch (IOException e) {
        throw new RuntimeException(e); // unexpected
      }
      // Define the class
      result = defineClass(name, buf, 0, buf.length);
      classesLoadedFromJar.add(name);
      System.out.println("Loaded from " + jar.getFile().getName() + ": " + name);
      return result;
    }
    else {
      // Anything outside the jar and not under java., javax. or sun. is refused.
      if (isSystemClass(name)) {
        result = super.loadClass(name, resolve);
        System.out.println("Loaded from boot environment: " + name);
        return result;
      }
      else {
        System.out.println("Class not loaded: " + name);
        throw new ClassNotFoundException(name);
      }
    }
  }

  public static boolean isSystemClass(String name) {
    return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("sun.");
  }

  public Set<String> getClassesLoadedFromJar() { return classesLoadedFromJar; }

  public Set<String> getResourcesLoadedFromJar() { return resourcesLoadedFromJar; }

  @Override protected URL findResource(String name) {
    JarEntry jarEntry = jar.getJarFile().getJarEntry(name);
    if (jarEntry != null) {
      // Create a URL
      try {
        // Builds a jar:file:/path!/entry URL; separators become slashes so it also works on
        // Windows paths.
        URL url =
            new URL("jar:file:" + jar.getFile().getPath().replace(File.separator, "/") + "!/"
                + jarEntry.getName());
        System.out.println("Resource found: " + url);
        resourcesLoadedFromJar.add(jarEntry.getName());
        return url;
      }
      catch (MalformedURLException e) {
        throw new RuntimeException(e); // unexpected
      }
    }
    // Jar did not have the resource, so look outside
    return super.findResource(name);
  }

}
