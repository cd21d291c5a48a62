package dordanex;

import javax.swing.tree.TreeModel;

/**
 *
 * Defines the requirements for a tree-to-table model.
 * 
 */

public interface TreeTableModel extends TreeModel {
  	// Returns # columns
  	public int getColumnCount();

    // Get name of column.
    public String getColumnName(int column);

    // Typed values
    public Class getColumnClass(int column);
    
  	/**
  	 * node is a tree node from this TreeModel, not a row index. col runs from 0 to
  	 * getColumnCount() minus 1.
  	 */
  	public Object getValueAt(Object node, int col);

    
    public boolean isCellEditable(Object node, int column);

    public void setValueAt(Object obj,Object node,int column);
}
