/*
 * Starts two McOs instances side by side and gives each a start-menu entry that opens a task
 * monitor fed by a reporter process over that instance's processes.
 */
package prophecy.mcos.mcos05;

import cytaren.util.Errors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import prophecy.mcos.mcos04.InheritableMain;

/** Two McOs environments started side by side, each with a task monitor in its start menu. */ 
public class TwinOS extends InheritableMain {

  public static void main(String[] args) {
    Errors.setPopup(true);
    TwinOS os1 = new TwinOS(1);
    TwinOS os2 = new TwinOS(2);
    // Frames are read only after start; os1 moves left by half of its width plus the gap and down
    // 40, e.g. width 800 at x 560 gives x 140.
    os1.start();

    final int spacing = 40;
    final int shiftY = -80;

    os1.getFrame().setLocation(
        os1.getFrame().getX() - (os1.getFrame().getWidth() + spacing) / 2,
        os1.getFrame().getY() - shiftY / 2
    );

    os2.start();
    // os2 goes 40 right of os1's right edge (140 + 800 + 40 = 980 in that example) and 40 above
    // its own start height.
    os2.getFrame().setLocation(
        os1.getFrame().getX() + os1.getFrame().getWidth() + spacing,
        os2.getFrame().getY() + shiftY / 2
    );
  }

  public TwinOS(int twinNr) {
    setVersion("0.2 - twin " + twinNr);
  }

  protected void fillStartMenu(JPopupMenu menu) {
    super.fillStartMenu(menu);
    if (isBootScreen()) return;

    // Both inserts use index 0, so the item ends up first with the separator under it.
    menu.add(new JPopupMenu.Separator(), 0);
    JMenuItem mi = new JMenuItem("Task monitor");
    mi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
      try { startTaskMonitor(); } catch (Throwable t) { Errors.report(t); }
    }});
    menu.add(mi, 0);
  }

  private void startTaskMonitor() {
    // create GPTaskMonitor and PTaskReporter, and start them together
    GPTaskMonitor taskMonitor = new GPTaskMonitor();
    PTaskReporter taskReporter = new PTaskReporter();

    // Both targets are set before the reporter starts, since a step with either one null writes
    // nothing.
    taskReporter.setReportTarget(taskMonitor.getReportInput());
    taskReporter.setProcessArray(getProcessArray());

    startGuiProcess(taskMonitor);
    startProcess(taskReporter);
  }

}
