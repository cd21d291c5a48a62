package prophecy.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import cytaren.vats.Promise;
import cytaren.vats.PromiseListener;

/**
 * A table of rows of type A whose cells may be promises: a cell shows "..." until its promise is
 * resolved, then its value (or the reason it broke). Other cell values (an icon, say) are shown as
 * they are. Rows are kept in the order compareRows gives; equal rows keep their order.
 */
public abstract class PromiseBasedTableModel<A> extends AbstractTableModel {
    protected String[] columnNames;
    private List<A> list;

    public PromiseBasedTableModel(String[] columns) {
        this(columns, new ArrayList<A>());
    }

    /** Works on the given list itself. */
    public PromiseBasedTableModel(String[] columns, List<A> rows) {
        columnNames = columns;
        // Not sorted here: the order compareRows gives only holds after setList or addItem.
        list = rows;
    }

    protected abstract int compareRows(A a, A b);

    /** A Promise, or a value to show as it is. */
    protected abstract Object getCell(A row, int rowIdx, int col);

    public int getRowCount() {
        return list.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Object getValueAt(final int row, final int col) {
        Object cell = getCell(list.get(row), row, col);
        if (!(cell instanceof Promise)) return cell;
        Promise<?> promise = (Promise<?>) cell;
        if (promise.isFulfilled()) return promise.getValue();
        if (promise.isBroken()) return "[" + promise.getReason() + "]";
        ((Promise<Object>) promise).whenResolved(new PromiseListener<Object>() {
            public void fulfilled(Object a) {
                // The cell is read again on repaint, so the value comes from getCell, not from the
                // listener.
                cellResolved(row, col);
            }

            public void broken(Throwable reason) {
                cellResolved(row, col);
            }
        });
        return "...";
    }

    private void cellResolved(final int row, final int col) {
        // A promise may resolve on any thread, but table events must go out on the Swing event
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Rows may have been removed meanwhile; an index past the end is skipped.
                if (row < getRowCount()) fireTableCellUpdated(row, col);
            }
        });
    }

    /** Null for a row that does not exist (as -1 for no selection). */
    public A getItem(int row) {
        return row >= 0 && row < list.size() ? list.get(row) : null;
    }

    public List<A> getList() {
        return list;
    }

    public void setList(List<A> list) {
        this.list = list;
        sort();
        fireTableDataChanged();
    }

    public void addItem(A item) {
        list.add(item);
        sort();
        fireTableDataChanged();
    }

    /**
     * No sort needed, since removing a row keeps the others in order.
     */
    public void removeItem(int row) {
        list.remove(row);
        fireTableRowsDeleted(row, row);
    }

    private void sort() {
        // Collections.sort is stable, so rows that compare equal keep the order they were added
        // in.
        Collections.sort(list, new Comparator<A>() {
            public int compare(A a, A b) {
                return compareRows(a, b);
            }
        });
    }
}
