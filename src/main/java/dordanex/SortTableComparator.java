package dordanex;

import java.util.Comparator;

/** Allow comparison on column values, either ascending or descending.
 * For use in {@link SortTableModel}.
 * There's a default implementation {@link DefaultSortTableComparator}.
 */
public interface SortTableComparator extends Comparator {
	/** Specify over which index the compare has to be done. */
	public void setColumn(int column);
	
	/** Specify if the compare has to be done ascending (true)
	 * or descending (false).
	 */
	public void setAscending(boolean ascending);
}
