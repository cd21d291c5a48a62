package prophecy.t.t01;

import cytaren.util.IRunnable;

import prophecy.common.NamedObject;
import prophecy.m.m30.Expandable;
import prophecy.t.t04.ExUtil2;

/**
 * I am a variable for a script to save objects in.
 *
 * The script controller can put objects in my state.
 *
 * I can transform those objects to an expandable that can transform into
 * those objects.
 */
public class ScriptVar extends NamedObject {
  //=============================================================================================
  // FIELDS

  private Object value;

  //=============================================================================================
  // CONSTRUCTION

  public ScriptVar() {
  }

  public ScriptVar(String name) {
    super(name);
  }

  //=============================================================================================
  // PROPERTIES

  /**
   * Returns the current value of this variable.
   */
  public Object getValue() {
    return value;
  }

  //=============================================================================================
  // INTERFACE TO SET OBJECT

  /**
   * I am a runnable that sets the value of a variable when run.
   */
  public class Set implements IRunnable {
    private Object source;

    public Set(Object source) {
      this.source = source;
    }

    public Object run() throws Exception {
      // Runs the source when it is runnable and stores the result, evaluated when this Set runs
      // and not when it is built.
      value = ExUtil2.runIfRunnable(source);
      return null;
    }
  }

  //=============================================================================================
  // INTERFACE TO GET OBJECT

  /**
   * I am an expandable for getting the value of a variable.
   */
  public class Get implements Expandable {
    public Object expand() {
      // Reads the variable at expand time, so it sees the latest value.
      return value;
    }
  }
}
