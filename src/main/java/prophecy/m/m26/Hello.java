package prophecy.m.m26;

/**
 * Prints a greeting; the main class of the jar JarMaker writes.
 */
public class Hello {
  public static void main(String[] args) {
    // Prints the full class name, so the output shows the package too.
    System.out.println("Hello from " + Hello.class.getName());
  }
}
