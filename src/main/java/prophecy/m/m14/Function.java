package prophecy.m.m14;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One of a lifeform's core functions, called by reflection.
 */
public class Function {
	private final Method method;

	public Function(Method method) {
		this.method = method;
	}

	public Method getMethod() {
		return method;
	}

	/** Calls the function on the target; its own exceptions come back unchecked. */
	public Object invoke(Object target) {
		try {
			return method.invoke(target);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// Unchecked causes are rethrown as they are, so callers see the function's own
			// exception rather than InvocationTargetException. Checked causes are wrapped.
			if (cause instanceof RuntimeException) throw (RuntimeException) cause;
			if (cause instanceof Error) throw (Error) cause;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public String toString() {
		return method.getName();
	}
}
