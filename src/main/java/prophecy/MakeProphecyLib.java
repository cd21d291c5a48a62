package prophecy;

import java.io.IOException;

import prophecy.m.m26.JarMaker;
import prophecy.m.m26.ProphecyClassPath;

/**
 * Builds lib-prophecy.jar from the compiled Prophecy and Util classes plus bundled library JARs.
 *
 * @see prophecy.m.m26.ProphecyClassPath
 */
public class MakeProphecyLib {
  public static void main(String[] args) throws IOException {
    String jarPath = "standalone/lib-prophecy.jar";
    String rtJar = null;
    // Called before the JarMaker is created, so the class list is set up first.
    ProphecyClassPath.get(false);    // init the list of needed classes
    JarMaker jarMaker = new JarMaker(jarPath, rtJar);
    // Every dirToJar and jarToJar call must come between begin() and end().
    jarMaker.begin();
    // Paths assume compiled output under out/production, relative to the working directory.
    jarMaker.dirToJar("out/production/Prophecy/prophecy", "prophecy");
    jarMaker.dirToJar("out/production/Util");
    jarMaker.jarToJar("lib/vats.jar");
    jarMaker.jarToJar("lib/gi-1.2.jar");
    jarMaker.end();
  }
}
