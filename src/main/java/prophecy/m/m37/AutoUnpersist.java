/*
 * Rebuilds an object from a tree that holds a class name and an attributes section of name/value
 * pairs, and picks how to construct it from the class's declared constructors. If the class has
 * several constructors, or a single one with no parameters, the no-argument constructor is called
 * and each attribute is written straight into its field. If the only constructor takes parameters,
 * either the lone attribute's value is passed to it, or values are matched to parameters by name
 * through DetectConstructorArguments. Every exception is rethrown wrapped in a RuntimeException.
 */
package prophecy.m.m37;

import cytaren.util.Tree;
import cytaren.util.TreeToObject;
import cytaren.util.TreeUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import prophecy.m.m13.Property;

public class AutoUnpersist implements TreeToObject {
	public Object treeToObject(Tree tree) {
		try {
			Class theClass = Class.forName(tree.get("class").getName());

			Tree attributes = tree.get("attributes");
			Constructor[] constructors = theClass.getDeclaredConstructors();
			if (constructors.length == 1) {
				Constructor constructor = constructors[0];
				/** 
					if there's a single constructor 
				*/

				if (attributes == null) {
					throw new RuntimeException("Attributes section not found: " + tree);
				} else if (constructor.getParameterTypes().length == 0) {
					/**
							if the constructor doesn't take arguments,
							call it and set the fields
						*/
					Object object = useDefaultConstructor(theClass, attributes);
					return object;
				} else if (attributes.size() == 1) {
					// Each attribute entry is a name/value pair, so child 1 of the first entry
					// holds the value tree, and it is converted back to an object here.
					Object attrValue = TreeUtil.treeToObject(attributes.get(0).get(1));
					constructor.setAccessible(true);
					Object object = constructor.newInstance(attrValue);
					return object;
				} else {
					/**
						constructor has at least one, and possibly more than 1 argument
					*/

					Property[] properties = new DetectConstructorArguments().detectConstructorArguments(constructor);
					Object[] arguments = new Object[properties.length];
					Map<String, Object> attrValues = new HashMap<String, Object>();
					TreeUtil.treeToMap(attributes, attrValues);
					for (int i = 0; i < arguments.length; i++) {
						// Parameters are filled by property name from the attribute map, so a
						// parameter whose attribute is missing gets null.
						arguments[i] = attrValues.get(properties[i].getName());
					}
					Object object = constructor.newInstance(arguments);
					return object;
				}
			} else {
				/**
					try to use default constructor to create the object
				*/
				Constructor defaultConstructor = theClass.getDeclaredConstructor();
				if (defaultConstructor == null) {
					throw new RuntimeException("Doesn't know which constructor to use (" + theClass.getClass().getName() + ")");
				}
				return useDefaultConstructor(theClass, attributes);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private Object useDefaultConstructor(Class theClass, Tree attributes) throws InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchFieldException, NoSuchMethodException {
		Constructor constructor = theClass.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object object = constructor.newInstance();
		// Entry i gives the field name at child 0 and the stored value at child 1, and the value
		// is set on the field with access checks switched off.
		for (int i = 0; i < attributes.namelessChildrenCount(); i++) {
			String name = attributes.get(i).getString(0);
			Object value = attributes.get(i).getObject(1);
			Field field = findField(theClass, name);
			field.setAccessible(true);
			field.set(object, value);
		}
		return object;
	}

	private Field findField(Class theClass, String name) throws NoSuchFieldException {
		// Walks from the class up through its superclasses, so a field declared in a parent class
		// is found too. The walk ends after Object, whose superclass is null, and then
		// NoSuchFieldException is thrown.
		for (Class c = theClass; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
