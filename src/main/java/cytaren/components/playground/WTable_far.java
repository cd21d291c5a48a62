package cytaren.components.playground;

import cytaren.vats.Promise;

/**
 * Far view of WTable, where getSelectedRow comes back as a Promise<Integer>.
 */
public interface WTable_far extends WComponent_far {
    Promise<Void> setData(String[][] data, String[] columnNames);
    Promise<Integer> getSelectedRow();
}
