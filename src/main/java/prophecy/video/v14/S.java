/*
 * Builds a tree of string-headed nodes with ordered child nodes, rendered through a Tree that
 * toTree builds recursively. Constructors and add accept Strings, which are wrapped as leaf nodes,
 * or S values; anything else is rejected.
 */
package prophecy.video.v14;

import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.List;

/** A primitive limited substitute for Lisp or Prophecy S-expressions.
 * Note: Use toString to get the actual S expression.
 */
public class S {
    public String head;
    private List<S> args = new ArrayList<S>();
    
    public static S empty() { return new S(); }
    
    public S() {
        this("");
    }
    
    public S(String head, Object... args) {
        if (head == null) throw new NullPointerException("head is null");
        this.head = head;

        for (Object arg : args) {
            add(arg);
        }
    }
    
    /** Add node as String or S. */
    public void add(Object arg) {
        // Any other type, including null, throws, since null fails both instanceof checks.
        if (arg instanceof S) {
            add((S) arg);
        } else if (arg instanceof String) {
            add(new S((String) arg));
        } else {
            throw new RuntimeException("Not String or S: " + arg);
        }
    }
    
    public String getHead() { return head; }
    public void setHead(String head) { this.head = head; }
    
    public S a(int idx) { return args.get(idx); }
    public S a0() { return a(0); }
    public S a1() { return a(1); }
    public S a2() { return a(2); }
    public S a3() { return a(3); }

    /**
     * Pads the child list with empty nodes up to idx, so set(3, x) on a node with one child leaves
     * children 1 and 2 empty.
     */
    public void set(int idx, S arg) { 
        while (idx >= args.size()) {
            args.add(empty());
        }
        
        args.set(idx, arg);
    }
    public void add(S arg) { args.add(arg); }

    @Override
    public String toString() {
        return toTree().toString();
    }

	public Tree toTree() {
		Tree tree = new Tree(head);
        for (S arg : args) {
        	tree.add(arg.toTree());
        }
        
        return tree;
	}
}
