/*
 * Offers standard treeification as a special treeifier, reporting through a Result whether a tree
 * was produced.
 */
package prophecy.m.m37;

import cytaren.util.NoResult;
import cytaren.util.Result;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;
import cytaren.util.Treeifier;

import prophecy.t.t12.SpecialTreeifier;

/** Try standard treeification strategies */ 
public class TryStandard implements SpecialTreeifier {
public Result<Tree> objectToTree (Object value, Treeifier mainTreeifier) {
	// Null input yields NoResult without calling TreeUtil.
	if (value == null) return new NoResult<Tree>();
	Tree tree = TreeUtil.stdObjectToTree(value, mainTreeifier);
	// A null tree also becomes NoResult, so a present Result always holds a tree.
	return tree != null ? new Result<Tree>(tree) : new NoResult<Tree>();
}}
