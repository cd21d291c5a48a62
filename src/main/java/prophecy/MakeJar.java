package prophecy;

import java.io.IOException;

import prophecy.m.m26.ProphecyJarMaker;

/**
 * Builds prophecy.jar, an executable JAR that starts the StartMenu.
 *
 * @see prophecy.m.m26.ProphecyJarMaker
 */
public class MakeJar {
  public static void main(String[] args) throws IOException {
    // Output path is relative to the working directory; StartMenu.class is the entry class.
    ProphecyJarMaker.makeJar("standalone/prophecy.jar", StartMenu.class);
  }
}
