/*
 * Backs a JTable with a list of entries and a fixed list of SexyColumns. For each row index and
 * entry, a column supplies the cell value, says whether the cell is editable and stores edits; it
 * also gives the header name. The item methods change the list and fire the matching table event
 * so views update.
 */
package prophecy.common.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model over a list of entries whose columns are SexyColumns.
 */
public class SexyTableModel<A> extends AbstractTableModel {
    private final List<SexyColumn<A>> columns;
    private List<A> list = new ArrayList<A>();

    public SexyTableModel(SexyColumn<A>... columns) {
        // Column order is fixed at construction. findColumn gives -1 for a column that was not
        // passed in here.
        this.columns = Arrays.asList(columns);
    }

    public int findColumn(SexyColumn<A> column) {
        return columns.indexOf(column);
    }

    public int getRowCount() {
        return list.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int column) {
        return columns.get(column).getName();
    }

    public Object getValueAt(int row, int column) {
        return columns.get(column).getCell(row, list.get(row));
    }

    public boolean isCellEditable(int row, int column) {
        return columns.get(column).isCellEditable(row, list.get(row));
    }

    public void setValueAt(Object value, int row, int column) {
        columns.get(column).setValueAt(row, list.get(row), value);
        // Views are told only after the column has stored the value.
        fireTableCellUpdated(row, column);
    }

    /** Copies the entries. */
    public void setList(Collection<? extends A> entries) {
        list = new ArrayList<A>(entries);
        fireTableDataChanged();
    }

    public List<A> getList() {
        // The live list is returned. Changing it directly fires no event, so views learn of it
        // only through a later fire call.
        return list;
    }

    public A getItem(int row) {
        return list.get(row);
    }

    public void setItem(int row, A item) {
        list.set(row, item);
        fireTableRowsUpdated(row, row);
    }

    public void insertItem(int row, A item) {
        list.add(row, item);
        fireTableRowsInserted(row, row);
    }

    public void removeItem(int row) {
        list.remove(row);
        fireTableRowsDeleted(row, row);
    }

    public void addItem(A item) {
        list.add(item);
        // The new row is the last one, at index size - 1.
        fireTableRowsInserted(list.size() - 1, list.size() - 1);
    }
}
