/*
 * Small launcher window whose Start menu asks the motherboard management to create a task manager.
 * The request is a ConnectScript naming existing components, which the management side must
 * confirm with the user before building and initializing the new component.
 */
package cytaren.components.playground;

import cytaren.components.Component;
import cytaren.components.ConnectScript;
import cytaren.components.ConnectScript.Connection;
import cytaren.components.MotherboardManagement_far;
import cytaren.vats.Promise;
import cytaren.vats.VatUtil;

public class CLaunchpad implements Component {
  public static final String WINDOW_SERVICE = "windowService";
  public static final String MOTHERBOARD_MANAGEMENT = "motherboardManagement";
  
  private WindowService_far windowService;
  private MotherboardManagement_far motherboardManagement;

  /**
   * Identity comparison relies on Motherboard interning slot names.
   */
  public void connect(String slot, Object facade) {
    if (slot == WINDOW_SERVICE)
      windowService = (WindowService_far)facade;
    if (slot == MOTHERBOARD_MANAGEMENT)
      motherboardManagement = (MotherboardManagement_far)facade;
  }

  public void init() {
    Frame_far frame = windowService.newFrame("Launchpad", new FrameOwnerImpl());

    WMenuBar_far menuBar = windowService.newMenuBar();
    WMenu_far menuStart = menuBar.addMenu("Start");
    menuStart.addItem("Task Manager").addActionListener(new StartTaskManager());
    frame.setMenuBar(menuBar); 

    VatUtil.dumpIfBroken(frame.setLocation(200, 100));
    VatUtil.dumpIfBroken(frame.setSize(200, 100));
    VatUtil.dumpIfBroken(frame.show());
  }

  /**
   * Offers no facade to components connected to it.
   */
  public Object getFacade(String slot) {
    return null;
  }

  public class StartTaskManager implements WRunnable {
    public Promise<Void> run() {
      // The existing component names used are the launchpad's own slot constants, so components
      // must be registered under the names windowService and motherboardManagement; both are
      // joined on their DEFAULT slot.
      return motherboardManagement.execute(new ConnectScript(CTaskManager.class,
          new Connection(CTaskManager.WINDOW_SERVICE, CLaunchpad.WINDOW_SERVICE, Component.DEFAULT),
          new Connection(CTaskManager.MOTHERBOARD_MANAGEMENT, CLaunchpad.MOTHERBOARD_MANAGEMENT, Component.DEFAULT)
      ));
    }
  }
}
