/*
 * Shows a list of markers as an editable two-column table, name and position in seconds, and
 * writes edits straight into the Marker objects. Cells are served as already fulfilled promises,
 * and each successful edit fires a cell-updated event so listeners can react to it.
 */
package prophecy.audio.a08;

import cytaren.util.StringUtil;
import cytaren.vats.FulfilledPromise;
import cytaren.vats.Promise;

import java.util.List;

import prophecy.common.Marker;
import prophecy.common.PromiseBasedTableModel;

public class MarkersTableModel extends PromiseBasedTableModel<Marker> {
  private static final String NAME = "Name";
  private static final String POSITION = "Position";
  private static final String[] COLUMNS = { NAME, POSITION };

  public MarkersTableModel(List<Marker> markers) {
    super(COLUMNS, markers);
  }

  @Override
  protected int compareRows(Marker o1, Marker o2) {
    return 0;
  }

  @Override
  protected Promise<String> getCell(Marker row, int r, int col) {
    if (col == 0) {
      return new FulfilledPromise<String>(row.getName());
    } else if (col == 1) {
      // Position shown with three decimals and an "s" suffix, which setValueAt strips again.
      return new FulfilledPromise<String>(StringUtil.formatDouble(row.getSecond(), 3) + "s");
    }
    return new FulfilledPromise<String>("");
  }

  @Override
  public boolean isCellEditable(int row, int col) {
    return true;
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    if (columnIndex == 0) {
      getList().get(rowIndex).setName((String)value);
      fireTableCellUpdated(rowIndex, columnIndex);
    } else if (columnIndex == 1) {
      // Accepts text with or without the trailing "s": "2.25s" and " 2.25 " both give 2.25; other
      // text makes Double.valueOf throw NumberFormatException.
      String s = (String)value;
      if (s.endsWith("s")) {
        s = s.substring(0, s.length()-1);
      }
      getList().get(rowIndex).setSecond(Double.valueOf(s.trim()));
      fireTableCellUpdated(rowIndex, columnIndex);
    }
  }
}
