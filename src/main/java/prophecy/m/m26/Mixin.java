/*
 * Reads a Java source file and splits it into its package name, its trimmed import lines, the name
 * of the first class it declares, and the lines between that class line and the last lone closing
 * brace, with that class's constructors cut out. The no-argument constructor leaves the names null
 * and both lists empty.
 */
package prophecy.m.m26;

import cytaren.util.FileUtil;
import cytaren.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Java source taken apart: package, import lines, class name and the lines of the class body.
 */
public class Mixin {

  private String packageName;
  private String className;
  private List<String> imports = new ArrayList<String>();
  private List<String> lines = new ArrayList<String>();

  // -----------------------------------------------------------------------------------------------------------------------

  public Mixin() {
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public Mixin(String path) throws IOException {
    List<String> src = StringUtil.toLines(FileUtil.loadTextFile(path));
    // -1 means not found; idx1 becomes the class line and idx2 the last lone brace.
    int idx1 = -1, idx2 = -1;
    for (int i = 0; i < src.size(); i++) {
      String line = src.get(i);
      Matcher matcher = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;").matcher(line);
      if (matcher.find()) {
        packageName = matcher.group(1);
      } else if (line.trim().startsWith("import ")) {
        imports.add(line.trim());
      } else if (idx1 < 0 && (matcher = Pattern.compile("\\bclass\\s+(\\w+)").matcher(line)).find()) {
        // The first class line opens the body, as in JavaMixTest1.
        idx1 = i;
        className = matcher.group(1);
      }
      // The last line that is a bare "}" closes the body.
      if (line.trim().equals("}")) {
        idx2 = i;
      }
    }
    // Fails when no class line was found or no lone brace comes after it.
    if (idx1 < 0 || idx2 <= idx1) {
      throw new IOException("No class body found in " + path);
    }
    lines.addAll(src.subList(idx1 + 1, idx2));
    // Constructors bear the source's class name, so they are left out of the body.
    Pattern constructor = Pattern.compile("^\\s*((public|protected|private)\\s+)?" + className + "\\s*\\(");
    for (int i = 0; i < lines.size(); i++) {
      if (constructor.matcher(lines.get(i)).find()) {
        int depth = 0;
        String line;
        do {
          line = lines.remove(i);
          // Adds the line's "{" count minus its "}" count: "public Foo() {" makes the depth 1, and
          // the later lone "}" brings it back to 0, so the loop ends once that line is removed
          // too.
          depth += line.replace("}", "").length() - line.replace("{", "").length();
        } while (depth > 0 || !line.contains("}"));
        // The next line has moved up to index i, so stepping back keeps it from being skipped.
        i--;
      }
    }
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  /**
   * Returns the list itself, so a caller's changes show in this Mixin.
   */
  public List<String> getImports() {
    return imports;
  }

  public List<String> getLines() {
    return lines;
  }

  public void setLines(List<String> lines) {
    this.lines = lines;
  }

  // -----------------------------------------------------------------------------------------------------------------------

}
