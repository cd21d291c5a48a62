/*
 * Combines two mixins into one: their lines are concatenated between BEGIN and END marker
 * comments, their imports are combined, and each source's package is imported with a wildcard so
 * its types still resolve.
 */
package prophecy.m.m26;

import java.util.ArrayList;
import java.util.List;

public class Merger {

  public static Mixin merge(Mixin mixin1, Mixin mixin2, String destClass) {
    Mixin result = new Mixin();
    // destClass must contain a dot: "prophecy.m.m26.CompositeStep" splits into package
    // "prophecy.m.m26" and class "CompositeStep", and with no dot substring(0, -1) throws.
    int idx = destClass.lastIndexOf('.');
    result.setPackageName(destClass.substring(0, idx));
    result.setClassName(destClass.substring(idx + 1));
    List<String> lines = new ArrayList<String>();
    // mixin1's lines come first, then mixin2's.
    paste(mixin1, lines);
    paste(mixin2, lines);
    result.setLines(lines);
    result.getImports().addAll(mixin1.getImports());
    result.getImports().addAll(mixin2.getImports());
    importPkg(mixin1, result);
    importPkg(mixin2, result);
    return result;
  }

  private static void importPkg(Mixin mixin, Mixin result) {
    // A mixin without a package gets no wildcard import.
    if (mixin.getPackageName() != null) {
      result.getImports().add("import " + mixin.getPackageName() + ".*;");
    }
  }

  private static void paste(Mixin mixin1, List<String> lines) {
    lines.add("");
    lines.add("// BEGIN MIXIN " + mixin1.getClassName());
    lines.add("");
    lines.addAll(mixin1.getLines());
    lines.add("");
    lines.add("// END MIXIN " + mixin1.getClassName());
    lines.add("");
  }
}
