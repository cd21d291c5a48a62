package prophecy.m.m37;

import java.lang.reflect.Constructor;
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
				propertiesByValue.put(property.getValue(instance), property);
			}
			Property[] result = new Property[parameterTypes.length];
			for(int i=0; i<result.length; i++) {
				result[i] = propertiesByValue.get(argValues[i]);
			}
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private Object makeDummyValue(Class type, int index) {
		if (type == String.class) {
			return String.valueOf(index);
		} else if (type == int.class) {
			return index;
		} else if (type == boolean.class) {
			return true;
		}
		return null;
	}
}
