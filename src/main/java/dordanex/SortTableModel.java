package dordanex;

import javax.swing.table.TableModel;

/** Allow a Table model to be sorted on any owned column,
 * in ascending or descending order.
 */
public interface SortTableModel extends TableModel {
	/** Whether the given column is sortable. */
	public boolean isSortable(int column);
	
	/** Sort on the given column, in ascending or
	 * descending order.
	 */
	public void sortColumn(int column, boolean ascending);
	
	/** Get the comparator used to compare. */
	public SortTableComparator getComparator();
	/** Set the comparator used to compare. */
	public void setComparator(SortTableComparator comp);
}
