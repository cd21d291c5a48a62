/*
 * Shows a three-column table of process snapshots taken from a shared variable that another
 * component fills. makeFrame builds the window, the table model and a timer helper tied to this
 * object. update rebuilds the table from whatever list the variable holds at that moment.
 * getReportInput hands out the variable so a producer can write into it.
 */
package prophecy.mcos.mcos05;

import cytaren.util.Lizt;
import cytaren.util.SwingTimerHelper;
import cytaren.util.Updatable;

import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import prophecy.common.Var;
import prophecy.common.gui.SexyColumn;
import prophecy.common.gui.SexyTableModel;
import prophecy.mcos.mcos02.SingleFrameGui;

/** GUI object showing running processes. */
public class GPTaskMonitor extends SingleFrameGui implements Updatable {

  private static final int refreshInterval = 500;

  /**
   * Read by update; a writer must store a whole Lizt, which is also a List since update assigns it
   * to one.
   */
  private Var<Lizt<TaskInfo>> reportInput = new Var<Lizt<TaskInfo>>();
  private SexyTableModel<TaskInfo> tableModel;
  private JTable table;

  public GPTaskMonitor() {
    setTerminateOnWindowClose(true);
  }

  protected void makeFrame() {
    setName("Task monitor");
    frame = guiEnv.makeFrame("Task monitor");
    frame.setSize(500, 400);

    tableModel = new SexyTableModel<TaskInfo>(
        new ColId(),
        new ColName(),
        new ColMainClass()
    );

    table = new JTable(tableModel);
    // With auto-resize off, the fixed widths below hold, and the scroll pane scrolls sideways when
    // the columns are wider than the window.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Column indexes follow the constructor order above: 0 is ID, 1 is Name, 2 is Main class.
    table.getColumnModel().getColumn(0).setPreferredWidth(70);
    table.getColumnModel().getColumn(1).setPreferredWidth(150);
    table.getColumnModel().getColumn(2).setPreferredWidth(300);
    new SwingTimerHelper(this, refreshInterval).installOn(table);

    guiEnv.getContentPane(frame).add(new JScrollPane(table));

    guiEnv.centerOnScreen(frame);
  }

  public void update() {
    List<TaskInfo> list = reportInput.get();
    tableModel.setList(list);
  }

  public Var<Lizt<TaskInfo>> getReportInput() {
    return reportInput;
  }

  class ColId extends SexyColumn<TaskInfo> {
    public String getName() {
      return "ID";
    }
    public Object getCell(int row, TaskInfo entry) {
      return entry.id;
    }
  }

  class ColName extends SexyColumn<TaskInfo> {
    public String getName() {
      return "Name";
    }
    public Object getCell(int row, TaskInfo entry) {
      return entry.name;
    }
  }

  class ColMainClass extends SexyColumn<TaskInfo> {
    public String getName() {
      return "Main class";
    }
    public Object getCell(int row, TaskInfo entry) {
      return entry.mainClass;
    }
  }

}
