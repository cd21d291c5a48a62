package prophecy.p.p03;

import java.io.IOException;

import prophecy.m.m26.ProphecyJarMaker;

/**
 * Creates jar containing classes necessary to run standalone Prophecy object loader
 */
public class MakeJar {
  public static void main(String[] args) throws IOException {
    // Builds the standalone jar for P03ObjectLoader at this path.
    ProphecyJarMaker.makeJar("standalone/tools/P03ObjectLoader.bat.jar", P03ObjectLoader.class);
  }
}
