package prophecy.m.m37;

import cytaren.util.Result;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;
import cytaren.util.Treeifier;

import java.util.List;

import prophecy.m.m13.Property;
import prophecy.t.t12.SpecialTreeifier;

/**
	Converts an object to a tree; if the standard conversion fails,
	the object is stored by its class and the values of its getters.
*/
public class AutoPersister implements SpecialTreeifier {

	public Result<Tree> objectToTree(Object object, Treeifier mainTreeifier) {
		try {
			return new Result<Tree>(TreeUtil.objectToTree(object));
		} catch (RuntimeException e) {
			// Only a RuntimeException leads to the getter-based form; other throwables still
			// propagate.
			return new Result<Tree>(toTreeImpl(object));
		}
	}

	public Tree toTreeImpl(Object object) {
		// The root names AutoUnpersist, which rebuilds the object from the class and attributes
		// below.
		Tree tree = new Tree(AutoUnpersist.class);
		tree.add("class", new Tree(object.getClass()));

		List<Property> properties = PropertyFinder.getProperties(object);
		Tree attributes = new Tree();
		for (Property property : properties) {
			Object value = property.getValue(object);
			// Each attribute is a nameless child holding the property name first and its value
			// second.
			attributes.add(new Tree()
				.add(property.getName())
				.add(objectToTree(value, new StandardTreeifier())));
		}
		tree.add("attributes", attributes);
		return tree;
	}
}
