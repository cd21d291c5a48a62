/*
 * Reflection helpers. getProperty calls the public no-argument getter named get plus the property
 * with its first letter upper-cased, so status calls getStatus. getFunction wraps a public
 * no-argument method in a Function. A missing method throws NoSuchMethodException.
 */
package prophecy.m.m05;

import cytaren.util.StringUtil;

import java.lang.reflect.Method;

import prophecy.m.m14.Function;

public class BeanUtil {
   public BeanUtil() {
   }

   public static Object getProperty(Object object, String property) throws Exception {
      Method method = object.getClass().getMethod("get" + StringUtil.firstToUpper(property));
      return method.invoke(object);
   }

   public static Function getFunction(Object object, String methodName) throws Exception {
      Method method = object.getClass().getMethod(methodName);
      return new Function(method);
   }
}
