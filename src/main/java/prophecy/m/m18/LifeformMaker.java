/*
 * Builds a Lifeform subclass at run time by collecting Java source for private fields with getters
 * and setters, then evaluating the finished class source in a BeanShell interpreter. Call addField
 * any number of times before make; each make evaluates all the source gathered so far and returns
 * a new instance.
 */
package prophecy.m.m18;

import bsh.Interpreter;

import cytaren.util.StringUtil;

import prophecy.common.lifeform.Lifeform;

public class LifeformMaker {
  StringBuilder fields = new StringBuilder();
  StringBuilder methods = new StringBuilder();
  
  /**
   * For field "ulf" of type Lifeform this adds getUlf returning Lifeform and setUlf taking one, so
   * the type name is written in full.
   */
  public void addField(String fieldName, Class fieldClass) {
    fields.append("private " + fieldClass.getName() + " " + fieldName + ";\n");
    methods.append("public " + fieldClass.getName() + " get" + StringUtil.firstToUpper(fieldName) + "() {\n").
            append("  return " + fieldName + ";\n").append("}\n\n");
    methods.append("public void set" + StringUtil.firstToUpper(fieldName) + "(" + fieldClass.getName() + " " + fieldName + ") {\n").
            append("  this." + fieldName + " = " + fieldName + ";\n").append("}\n\n");
  }

  public Lifeform make() {
    String src = makeSource();
    Interpreter interpreter = new Interpreter();
    try {
      // The evaluated declaration yields a Class, and newInstance uses its no-argument
      // constructor; any failure is rethrown unchecked.
      Class newClass = (Class) interpreter.eval(src);
      return (Lifeform) newClass.newInstance();
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private String makeSource() {
    return "public class SomeLifeform extends " + Lifeform.class.getName() + " {\n" +
            fields +
            "\n" +
            methods +
            "}";
  }
    
}
