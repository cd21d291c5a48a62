package prophecy.m.m26;

import cytaren.util.FileUtil;
import cytaren.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Lifeform;

public class Writer {

  public static void save(String srcDir, Mixin mixin) throws IOException {
    File file = new File(srcDir, mixin.getPackageName().replace('.', '/') + "/" + mixin.getClassName() + ".java");
    FileUtil.saveTextFile(file, StringUtil.stringFromLines(genSource(mixin)));
  }

  public static List<String> genSource(Mixin mixin) {
    List<String> lines = new ArrayList<String>();
    lines.add("package " + mixin.getPackageName() + ";");
    lines.add("");
    lines.addAll(mixin.getImports());
    lines.add("");
    lines.add("// GENERATED FROM MIXINS - DO NOT EDIT DIRECTLY");
    lines.add("");
    lines.add("public class " + mixin.getClassName() + " extends " + Lifeform.class.getName() + " {");
    lines.addAll(mixin.getLines());
    lines.add("}");
    return lines;
  }
}
