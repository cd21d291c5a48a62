/*
 * Value source that calls a public no-argument method on an object by reflection. JarDatabase
 * calls the trigger method it inherits from Trigger after each change.
 */
package prophecy.p.p01;

import cytaren.util.StringUtil;

import java.lang.reflect.Method;

import prophecy.common.Source;
import prophecy.common.Trigger;

public class ReadProperty<T> extends Trigger implements Source<T> {
  private Method method;
  private Object object;

  public ReadProperty(Object object, String methodName) {
    this.object = object;
    method = findGetter(object, methodName);
  }

  private static Method findGetter(Object object, String methodName) {
    try {
      return object.getClass().getMethod(methodName);
    }
    catch (NoSuchMethodException e) {
      throw new RuntimeException(e);
    }
  }

  private static String methodToProperty(String methodName) {
    // A leading get is stripped by the regex, so getJarNames becomes JarNames before
    // StringUtil.firstToLower is applied.
    return StringUtil.firstToLower(methodName.replaceFirst("^get", ""));
  }

  public String getName() {
    return methodToProperty(method.getName());
  }

  public Method getMethod() {
    return method;
  }

  public String getType() {
    return method.getReturnType().toString();
  }

  public T get() {
    try {
      return (T) method.invoke(object);
    } catch (Throwable e) {
      return null;
    }
  }
}
