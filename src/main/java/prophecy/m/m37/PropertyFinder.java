/*
 * Lists an object's properties from the methods its class declares itself. Each parameterless
 * method whose name starts with get or is becomes a Property named by the rest of the name with
 * its first letter in lower case; for example, getFullText becomes fullText. Inherited methods are
 * not seen, and null yields an empty list.
 */
package prophecy.m.m37;

import cytaren.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import prophecy.m.m13.Property;

public class PropertyFinder {
	public static List<Property> getProperties(Object object) {
		List<Property> properties = new ArrayList();
		if (object == null) {
			return properties;
		}
		Method[] methods = object.getClass().getDeclaredMethods();
		for (Method method : methods) {
			String prefix = null;
			if (method.getName().startsWith("get")) {
				prefix = "get";
			} else if (method.getName().startsWith("is")) {
				prefix = "is";
			}
			if (prefix != null) {
				if (method.getParameterTypes().length == 0) {
					// Without this check, Selection's isEmpty would be saved by AutoPersister as
					// an attribute named empty.
					if (method.getName().equals("isEmpty")) {
						/**
							isEmpty is not treated as a property.
						*/
					} else {
						String propertyName = StringUtil.firstToLower(method.getName().substring(prefix.length()));
						properties.add(new Property(propertyName, method));
					}
				}
			}
		}
		return properties;
	}
}
