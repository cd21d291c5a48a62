/*
 * Script that turns a frame into a Tree in three finder steps: it finds a flattener for the frame,
 * runs it, and casts the result to Tree.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.Tree;

import javax.swing.JFrame;

public class FlattenFrameScript extends OmnivoreScript {
	
	public FlattenFrameScript(ScriptEnv env) {
		super(env);
	}

	public Tree flattenFrame(JFrame frame) {
		ObjectFlattenerSpec flattenerSpec = new ObjectFlattenerSpec(frame);
		Object flattener = find(flattenerSpec);
		Object treeObject = run(flattener);
		Tree tree = cast(treeObject, Tree.class);
		return tree;
	}

}
