/*
 * Describes one SexyTable column: subclasses supply a cell value for each row entry, and cells
 * stay read-only and edits are ignored unless overridden.
 */
package prophecy.common.gui;

import cytaren.util.ObjectUtil;

public abstract class SexyColumn<A> {
    protected SexyColumn() {
    }
    protected SexyColumn(String name) {
    	this.name = name;
    }

    public String getName() {
        // An unnamed column falls back to ObjectUtil.nice of the column itself.
        return name != null ? name : ObjectUtil.nice(this);
    }
    
    public abstract Object getCell(int row, A entry);
    
    public boolean isCellEditable(int row, A entry) {
    	return false;
    }

    public void setValueAt(int row, A item, Object v) {
    	// NOP
    }
    
    protected String name;
}
