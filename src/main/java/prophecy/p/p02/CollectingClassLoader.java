/*
 * Records the name of every class whose loading through this loader succeeds, collecting the names
 * in a sorted set that callers read through getClassNames.
 */
package prophecy.p.p02;

import java.util.Set;
import java.util.TreeSet;

/**
 * Classloader that remember names of all loaded clases.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class CollectingClassLoader
  extends ClassLoader
{
  private Set<String> classNames = new TreeSet<>();

  public CollectingClassLoader(ClassLoader parent) {
    super(parent);
  }

  public CollectingClassLoader() {}

  @Override protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    Class<?> result = super.loadClass(name, resolve);
    // A name is added only after super.loadClass returns, so a name that throws
    // ClassNotFoundException is never recorded; the TreeSet drops repeated names and keeps them in
    // alphabetical order.
    classNames.add(name);
    return result;
  }

  // Returns the field itself, so classes loaded later still show up in a set obtained earlier.
  public Set<String> getClassNames() {
    return classNames;
  }
}
