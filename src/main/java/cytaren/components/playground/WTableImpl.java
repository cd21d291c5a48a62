/*
 * Table widget: a JTable in a JScrollPane, whose model is replaced whole on every setData.
 */
package cytaren.components.playground;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class WTableImpl extends WComponentImpl implements WTable {

    private JTable table = new JTable();

    public WTableImpl() {
        setComponent(new JScrollPane(table));
    }

    @Override
    public void setData(final String[][] data, final String[] columnNames) {
        // The model swap is deferred to the Swing event thread, so setData returns before the
        // table changes, and a getSelectedRow right afterwards may still see the old model.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                table.setModel(new DefaultTableModel(data, columnNames));                
            }
        });
    }

    @Override
    public int getSelectedRow() {
        // Reads the selection directly; JTable returns -1 when no row is selected.
        return table.getSelectedRow();
    }

}
