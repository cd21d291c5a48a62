/*
 * Merges the Step and CompositeLifeform sources into prophecy.m.m26.CompositeStep and saves it
 * under src/main/java without printing.
 */
package prophecy.m.m26;

import java.io.IOException;

public class MixStdClasses {
  public static void main(String[] args) throws IOException {
    Mixin step = new Mixin("src/main/java/prophecy/m/m25/Step.java");
    Mixin composite = new Mixin("src/main/java/prophecy/m/m08/CompositeLifeform.java");
    Mixin merged = Merger.merge(step, composite, "prophecy.m.m26.CompositeStep");
    Writer.save("src/main/java", merged);
  }
}
