/*
 * Finds the public one-argument introduce methods of a lifeform class, skipping
 * introduce(Lifeform), and on each introduction calls every one whose parameter type accepts the
 * given object.
 */
package prophecy.common.lifeform;

import cytaren.util.Errors;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SmartIntroduce {

  private List<Method> methods = new ArrayList<Method>();

  public SmartIntroduce(Class lfClass) {
    // getMethods returns public methods only, inherited ones included, so a private introduce
    // overload is never found.
    Method[] allMethods = lfClass.getMethods();
    for (Method method : allMethods) {
      if (method.getName().equals("introduce"))
        if (method.getParameterTypes().length == 1)
          if (!Lifeform.class.equals(method.getParameterTypes()[0]))
            methods.add(method);
    }
  }

  public void introduce(Lifeform instance, Lifeform object) {
    for (Method method : methods) {
      // Several methods can match one object; for example introduce(Object) and introduce(Cleaner)
      // would both run for a Cleaner, in getMethods order.
      if (method.getParameterTypes()[0].isInstance(object)) {
        try {
          method.invoke(instance, object);
        } catch (Throwable e) {
          // A failing invocation is logged, and the remaining matching methods still run.
          Errors.add(e);
        }
      }
    }
  }

  public int getMethodCount() {
    return methods.size();
  }
}
