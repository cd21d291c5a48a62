package prophecy.m.m26;

// the main class of the jar JarMaker.main writes
public class Hello {

  public static void main(String[] args) {
    System.out.println("Hello!");
  }
}
