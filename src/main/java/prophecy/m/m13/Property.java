package prophecy.m.m13;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A bean property read through its getter.
 */
public class Property {
	private String name;
	private Method getter;

	public Property(String name, Method getter) {
		this.name = name;
		this.getter = getter;
	}

	public String getName() {
		return name;
	}

	public Class getType() {
		return getter.getReturnType();
	}

	/**
	 * A getter that fails has no value: null.
	 */
	public Object getValue(Object bean) {
		try {
			// Lets non-public getters be read too.
			getter.setAccessible(true);
			return getter.invoke(bean);
		} catch (InvocationTargetException e) {
			// An exception from the getter itself means no value. Access failures are rethrown
			// unchecked.
			return null;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
