/*
 * Builds a jar, loads a Hash from it through a JarClassLoader and uses the set of classes that
 * load pulled from the jar to copy only those classes into a smaller hull jar. The hull jar is
 * then added to an ObjectDatabase, the Hash tree is stored against it, reloaded and self-tested,
 * with each result printed. Order matters: makeHullJar reads the class set gathered by the first
 * load, so only classes touched before that call end up in the hull.
 */
package prophecy.p.p02;

import cytaren.util.StringUtil;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import prophecy.m.m26.JarMaker;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.p.p01.Jar;
import prophecy.p.p01.JarClassLoader;

/**
 * Tests building a hull jar containing only the classes an object needs,
 * then storing and loading the object through an ObjectDatabase.
 */
public class TestClassHull {

  public static void main(String[] args) throws IOException, ClassNotFoundException,
                                                NoSuchMethodException, InvocationTargetException, IllegalAccessException
  {
    Hash hash = new Hash("Hello hull");
    Tree tree = TreeUtil.objectToTree(hash);

    String jarFileFullName = "temp/p02.jar";
    ProphecyJarMaker.makeJar(jarFileFullName);
    JarClassLoader classLoader = new JarClassLoader(new Jar(new File(jarFileFullName)));
    // TreeUtil is looked up through the jar loader and called reflectively, so deserialization
    // uses the classes that loader supplies; the printed class loader shows which loader defined
    // the result.
    Class treeUtilClass = classLoader.loadClass(TreeUtil.class.getName());
    Method stringToObject = treeUtilClass.getMethod("stringToObject", String.class);
    Object object = stringToObject.invoke(null, tree.toString());
    System.out.println("Object: " + object + " loaded by " + object.getClass().getClassLoader());
    System.out.println("Self test: " + selfTest(object));
    System.out.println("Hull size: " + StringUtil.n(classLoader.getClassesLoadedFromJar().size(), "class", "classes"));

    String hullFile = "temp/p02-hull.jar";
    makeHullJar(jarFileFullName, classLoader, hullFile);


    ObjectDatabase objectDatabase = new ObjectDatabase("memory/p02/ObjectDatabase");
    String jarName = objectDatabase.addJar(new java.io.File(hullFile));
    String objFile = objectDatabase.addObject("hash", jarName, tree);
    System.out.println("Object saved: " + objFile);
    System.out.println("Loading " + objFile);
    // objFile already ends in .object, which objectNameToFileName leaves unchanged, so this loads
    // the object just saved.
    Object object2 = objectDatabase.loadObject(objFile);
    System.out.println("Object 2: " + object2 + " loaded by " + object2.getClass().getClassLoader());
    System.out.println("Self test: " + selfTest(object2));
  }

  private static void makeHullJar(String jarFileFullName, JarClassLoader classLoader, String hullFile) throws IOException {
    JarMaker jarMaker = new JarMaker(hullFile, new Manifest());
    jarMaker.begin();
    JarFile jar = new JarFile(jarFileFullName);
    Enumeration<JarEntry> e = jar.entries();
    while (e.hasMoreElements()) {
      JarEntry entry = e.nextElement();
      String name = entry.getName();
      if (name.endsWith(".class")) {
        // An entry name such as a/b/C.class becomes a.b.C to match the loaded-class names; a class
        // that was not loaded during the first load is left out of the hull.
        if (classLoader.getClassesLoadedFromJar().contains(name.substring(0, name.length() - ".class".length()).replace("/", "."))) {
          jarMaker.copyJarEntry(jar, entry);
        }
      }
    }
    jarMaker.end();
  }

  private static Object selfTest(Object object) throws IllegalAccessException, InvocationTargetException,
                                                       NoSuchMethodException
  {
    // Invoked reflectively because the object's class may come from a different loader than this
    // code's SelfTestable, in which case a cast would throw ClassCastException.
    return object.getClass().getMethod("selfTest").invoke(object);
  }

}
