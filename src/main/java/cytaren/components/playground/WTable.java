package cytaren.components.playground;

/**
 * Table widget filled from a row-by-column string array that reports its selected row.
 */
public interface WTable extends WComponent {
    void setData(String[][] data, String[] columnNames);
    int getSelectedRow();
}
