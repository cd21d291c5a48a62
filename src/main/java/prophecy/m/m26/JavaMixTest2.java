/*
 * Merges the Step and CompositeLifeform sources into prophecy.m.m26.CompositeStep.
 */
package prophecy.m.m26;

import java.io.IOException;
import java.util.List;

/**
 * Prints the merged CompositeStep source and then writes it under src/main/java.
 */
public class JavaMixTest2 {
  public static void main(String[] args) throws IOException {
    Mixin step = new Mixin("src/main/java/prophecy/m/m25/Step.java");
    Mixin composite = new Mixin("src/main/java/prophecy/m/m08/CompositeLifeform.java");
    Mixin merged = Merger.merge(step, composite, "prophecy.m.m26.CompositeStep");
    // genSource is the same generator that save uses, so the printed lines match the file written.
    List<String> lines = Writer.genSource(merged);
    for (String line : lines) {
      System.out.println(line);
    }
    // Overwrites src/main/java/prophecy/m/m26/CompositeStep.java.
    Writer.save("src/main/java", merged);
  }
}
