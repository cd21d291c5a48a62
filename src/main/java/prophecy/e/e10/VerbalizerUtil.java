package prophecy.e.e10;

import java.util.Collection;
import java.util.Collections;

/**
 * Turns a feature value in 0..1 into a word naming the section it falls in.
 */
public class VerbalizerUtil {
  /** value 0.37 with 10 sections gives "name3/10"; values outside 0..1 go to the end sections */
  public static Collection<String> sections(String name, double value, int n) {
    // The count of sections is part of the word, so the same value cut into a different number of
    // sections gives a different word.
    return Collections.singleton(name + section(value, n) + "/" + n);
  }

  /** value 0.37 gives "name3" */
  public static String tenSections(String name, double value) {
    return name + section(value, 10);
  }

  private static int section(double value, int n) {
    // Floor first, then clamp. With n = 10, 1.0 gives 10 and is clamped to 9, and negative values
    // give 0.
    return Math.max(0, Math.min(n - 1, (int) Math.floor(value * n)));
  }
}
