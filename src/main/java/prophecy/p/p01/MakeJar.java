package prophecy.p.p01;

import java.io.IOException;

import prophecy.m.m26.ProphecyJarMaker;

public class MakeJar {

  /**
   * Generate a JAR with the main class JarBox.
   */
  public static void main(String[] args) throws IOException {
    // Produces a JAR with JarBox as its main class.
    ProphecyJarMaker.makeJar(JarBox.class);
  }
}
