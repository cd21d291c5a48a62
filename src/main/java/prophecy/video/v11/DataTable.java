/*
 * Evaluates a function at each given x and shows the (x, y) pairs in a two-column table inside a
 * scroll pane. Each Entry holds one computed pair, and cells are formatted to one decimal and
 * returned as already fulfilled promises.
 */
package prophecy.video.v11;

import cytaren.util.Function;
import cytaren.util.StringUtil;
import cytaren.vats.FulfilledPromise;
import cytaren.vats.Promise;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import prophecy.common.PromiseBasedTableModel;
import prophecy.common.SurfaceUtil;

public class DataTable {

  static class Entry {

    double x;
    double y;

    Entry(double x, double y) {
      this.x = x;
      this.y = y;
    }
  }

  public static void showFunctionValues(String xName, final String yName, final Function<Double, Double> function, final double[] values) {
    PromiseBasedTableModel<Entry> tableModel = new PromiseBasedTableModel<Entry>(new String[] {xName, yName}) {
      // Treats every pair of rows as equal.
      protected int compareRows(Entry entry, Entry b) {
        return 0;
      }

      protected Promise<String> getCell(Entry entry, int row, int col) {
        return new FulfilledPromise<String>(StringUtil.formatDouble(col == 0 ? entry.x : entry.y, 1));
      }
    };
    for (double x : values) {
      // The function is called once per value, in array order, before the table is built and
      // shown.
      tableModel.addItem(new Entry(x, function.get(x)));
    }
    final JTable table = new JTable(tableModel);
    SurfaceUtil.show(new JScrollPane(table));
  }
}
