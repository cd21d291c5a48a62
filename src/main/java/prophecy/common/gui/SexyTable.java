/*
 * JTable whose model is a SexyTableModel built from column objects; setColumns swaps the whole
 * model.
 */
package prophecy.common.gui;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class SexyTable<A> extends JTable {
    public SexyTable(SexyColumn<A>... columns) {
        super(new SexyTableModel(columns));
    }

    @SuppressWarnings("unchecked")
	@Override
    public SexyTableModel<A> getModel() {
        return (SexyTableModel<A>) super.getModel();
    }

    public void setColumns(SexyColumn<A>... columns) {
        setModel(new SexyTableModel<A>(columns));
    }

    public TableColumn getTableColumn(SexyColumn<A> column) {
        // Maps the column's model index to its view index, so the result stays correct after the
        // user reorders columns.
        return getColumnModel().getColumn(convertColumnIndexToView(getModel().findColumn(column)));
    }
}
