/*
 * A two-column table of input/output pairs in which both cells can be edited. An edit never
 * changes a pair in place: setValueAt builds a new InOutPair with the edited side replaced and the
 * other side kept, then stores it in the model at that row. A listener on the model calls
 * addEmptyRow after each change, so a blank pair stays at the end for typing a new entry.
 */
package prophecy.n.n04;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import prophecy.common.gui.SexyColumn;
import prophecy.common.gui.SexyTable;

public class EditableInOutTable extends SexyTable<InOutPair> {
  public EditableInOutTable() {
    super();
    setColumns(new ColIn(), new ColOut());
    addEmptyRow();
  }

  private class ColIn extends SexyColumn<InOutPair> {
    @Override
    public String getName() {
      return "Input";
    }

    @Override
    public Object getCell(int row, InOutPair inOutPair) {
      return inOutPair.getInput();
    }

    @Override
    public boolean isCellEditable(int row, InOutPair entry) {
      return true;
    }

    @Override
    public void setValueAt(int row, InOutPair item, Object value) {
      // The input is replaced and the old output is kept; the value is cast to String.
      EditableInOutTable.this.getModel().setItem(row, new InOutPair((String) value, item.getOutput()));
    }
  }

  private class ColOut extends SexyColumn<InOutPair> {
    @Override
    public String getName() {
      return "Output";
    }

    @Override
    public Object getCell(int row, InOutPair inOutPair) {
      return inOutPair.getOutput();
    }

    @Override
    public boolean isCellEditable(int row, InOutPair entry) {
      return true;
    }

    @Override
    public void setValueAt(int row, InOutPair item, Object value) {
      // The output is replaced and the old input is kept.
      EditableInOutTable.this.getModel().setItem(row, new InOutPair(item.getInput(), (String) value));
    }
  }

  // Keeps exactly one blank row at the end for entering new pairs
  private void addEmptyRow() {
    // Adding the blank row fires another change that re-enters this method; by then the last row
    // is blank, so the recursion stops after one step.
    if (getModel().getRowCount() == 0
        || !isEmpty(getModel().getItem(getModel().getRowCount() - 1)))
      getModel().addItem(new InOutPair("", ""));
  }

  private boolean isEmpty(InOutPair inOutPair) {
    // A row counts as blank only if both sides equal the empty string; a null side does not count.
    return "".equals(inOutPair.getInput()) && "".equals(inOutPair.getOutput());
  }

  @Override
  public void setModel(TableModel dataModel) {
    // The listener is registered on each model that is set, so a replacement model also gets the
    // blank-row rule.
    super.setModel(dataModel);
    getModel()
        .addTableModelListener(
            new TableModelListener() {
              @Override
              public void tableChanged(TableModelEvent e) {
                addEmptyRow();
              }
            });
  }
}
