/*
 * Reads the Step source and prints how many lines lie between the last line declaring a class that
 * extends Lifeform and the last line that is just a closing brace.
 */
package prophecy.m.m26;

import cytaren.util.FileUtil;
import cytaren.util.StringUtil;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JavaMixTest1 {
  public static void main(String[] args) throws IOException {
    String src = FileUtil.loadTextFile("src/main/java/prophecy/m/m25/Step.java");
    List<String> lines = StringUtil.toLines(src);
    int idx1 = -1, idx2 = -1;
    String className = null;
    for (int i = 0; i < lines.size(); i++) {
      // The pattern is compiled anew for each line; the last matching line wins, and only a header
      // written on one line together with its opening brace matches.
      Matcher matcher = Pattern.compile("class\\s+(\\w+)\\s+extends\\s+Lifeform\\s*\\{").matcher(lines.get(i));
      if (matcher.find()) {
        idx1 = i;
        className = matcher.group(1);
      }
      if (lines.get(i).trim().equals("}")) {
        idx2 = i;
      }
    }
    if (idx1 >= 0 && idx2 >= 0) {
      // The count excludes both boundary lines, so a header at index 10 and a brace at 50 give 39
      // lines; nothing is printed unless both were found.
      System.out.println("class " + className + ": " + (idx2 - idx1 - 1) + " lines");
    }
  }
}
