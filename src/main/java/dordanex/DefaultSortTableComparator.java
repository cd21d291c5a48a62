package dordanex;

/** Default comparator that compares the user objects of the nodes
 * as {@link Comparable}, regardless of the column.
 */
public class DefaultSortTableComparator implements SortTableComparator {
	
	private boolean ascending = true;

	public int compare(Object one, Object two) {
		TreeTableNode nM = (TreeTableNode) one;
		TreeTableNode nN = (TreeTableNode) two;
		
		// Every user object must be a Comparable that accepts the other node's object. Otherwise
		// the casts or compareTo throw at runtime.
		Comparable m = (Comparable) nM.getUserObject();
		Comparable n = (Comparable) nN.getUserObject();
		
		if (ascending) {
			return m.compareTo(n);
		} else {
			return n.compareTo(m);
		}
	}

	/**
	 * The column is ignored, so every column sorts by the node's user object.
	 */
	public void setColumn(int column) {
		// We ignore this
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

}
