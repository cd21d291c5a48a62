/*
 * Task manager window listing every registered component with its class and vat turn count, and
 * killing the selected one. A list fetch stores the ComponentInfo list and fills the table from
 * it; Kill maps the table's selected row back into that stored list, so both depend on the same
 * snapshot. The table is refreshed at startup and on View > Refresh only.
 */
package cytaren.components.playground;

import cytaren.components.Component;
import cytaren.components.ComponentInfo;
import cytaren.components.MotherboardManagement_far;
import cytaren.vats.Function;
import cytaren.vats.Promise;
import cytaren.vats.PromiseEndAdapter;
import cytaren.vats.Vat;
import cytaren.vats.VatUtil;

import java.util.List;

public class CTaskManager implements Component {
  public static final String WINDOW_SERVICE = "windowService";
  public static final String MOTHERBOARD_MANAGEMENT = "motherboardManagement";
  public static final String WINDOW_MANAGEMENT = "windowManagement";

  private WindowService_far windowService;
  private WTable_far table;
  private MotherboardManagement_far motherboardManagement;
  /**
   * Last fetched snapshot; Kill indexes into it by table row, so it must match the rows shown.
   */
  private List<ComponentInfo> components;

  public void connect(String slot, Object facade) {
    if (slot == WINDOW_SERVICE) {
      windowService = (WindowService_far)facade;
    }
    if (slot == MOTHERBOARD_MANAGEMENT) {
      motherboardManagement = (MotherboardManagement_far)facade;
    }
  }

  /**
   * update runs last because its callback writes into table, which is assigned just before.
   */
  public void init() {
    Frame_far frame = windowService.newFrame("Task Manager", new FrameOwnerImpl());

    WMenuBar_far menuBar = windowService.newMenuBar();
    WMenu_far menuTask = menuBar.addMenu("Task");
    menuTask.addItem("Kill").addActionListener(new Kill());
    WMenu_far menuView = menuBar.addMenu("View");
    menuView.addItem("Refresh").addActionListener(new Update());
    frame.setMenuBar(menuBar); 

    table = windowService.newTable(); 
    VatUtil.dumpIfBroken(frame.setContent(table));
    VatUtil.dumpIfBroken(frame.setSize(800, 400));
    VatUtil.dumpIfBroken(frame.center());
    VatUtil.dumpIfBroken(frame.show());

    update();
  }

  private void update() {
    motherboardManagement.getComponentInfos().whenResolved(new PromiseEndAdapter<List<ComponentInfo>>() {
      @Override
      public void fulfilled(List<ComponentInfo> result) {
        components = result;
        // One row per component, e.g. a name, its class name and a turn count like "12".
        String[][] rows = new String[result.size()][];
        for (int i = 0; i < result.size(); i++) {
          ComponentInfo info = result.get(i);
          rows[i] = new String[] { info.getName(), info.getClassName(), String.valueOf(info.getTurns()) };
        }
        table.setData(rows, new String[] { "Component Name", "Class", "Turns" });
      }
    });
  }

  public Object getFacade(String slot) {
    return null;
  }

  public class Kill implements WRunnable {
    public Promise<Void> run() {
      // Row numbers come from the table; a negative value or one past the snapshot's end is
      // ignored.
      return table.getSelectedRow().applyQ(new Function<Integer, Void>() {
        @Override
        public Void get(Integer row) throws Throwable {
          if (row >= 0 && row < components.size()) {
            System.out.println("killing " + components.get(row).getName());
            // The table is not refreshed after a kill; the row stays until Refresh re-reads the
            // list.
            motherboardManagement.killComponent(components.get(row).getName());
          }
          return null;
        }
      });
    }
  }

  public class Update implements WRunnable {
    public Promise<Void> run() {
      update();
      return Vat.VOID;
    }
  }
}
