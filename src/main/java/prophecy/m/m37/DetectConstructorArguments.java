/*
 * Works out which property each constructor parameter feeds by calling the constructor with a
 * distinct dummy value per parameter, then checking which getter returns each value. For example,
 * parameters (String, int) get "0" and 2, and a getter that returns 2 names the second parameter.
 */
package prophecy.m.m37;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prophecy.m.m13.Property;

public class DetectConstructorArguments {
	public Property[] detectConstructorArguments(Constructor constructor) {
		try {
			Class[] parameterTypes = constructor.getParameterTypes();
			Object[] argValues = new Object[parameterTypes.length];
			for (int i = 0; i < parameterTypes.length; i++) {
				Object value = makeDummyValue(parameterTypes[i], i);
				argValues[i] = value;
			}
			constructor.setAccessible(true);
			Object instance = constructor.newInstance(argValues);
			List<Property> properties = PropertyFinder.getProperties(instance);
			Map<Object, Property> propertiesByValue = new HashMap();
			for(Property property : properties) {
				Object value = property.getValue(instance);
				// If two getters return the same value, that value maps to null, because it can't
				// point to a single property.
				propertiesByValue.put(value, propertiesByValue.containsKey(value) ? null : property);
			}
			Property[] result = new Property[parameterTypes.length];
			for(int i=0; i<result.length; i++) {
				// If a dummy value occurs for more than one parameter, such as two booleans that
				// are both true or two object parameters that are both null, it can't identify a
				// property, so that slot stays null.
				result[i] = Collections.frequency(Arrays.asList(argValues), argValues[i]) > 1 ? null : propertiesByValue.get(argValues[i]);
			}
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * For index 2, a String gets "2" and an int gets 3. A boolean is always true and any other
	 * type gets null, so only String and int parameters can be told apart reliably.
	 */
	private Object makeDummyValue(Class type, int index) {
		if (type == String.class) {
			return String.valueOf(index);
		} else if (type == int.class) {
			return index + 1;
		} else if (type == boolean.class) {
			return true;
		}
		return null;
	}
}
