/*
 * Program entry point: it turns on error popups, sets the version shown in the title, and starts
 * the desktop. It overrides the start-menu hook to add a "CPU Meter" item above the base items.
 */
package prophecy.mcos.mcos04;

import cytaren.util.Errors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class Main extends InheritableMain {
    public static void main(String[] args) {
        Errors.setPopup(true);
        Main main = new Main();
        main.start();
    }

    public Main() {
        setVersion("0.2");
    }

    protected void fillStartMenu(JPopupMenu menu) {
        // add start menu items
        JMenuItem miLoadMeter = new JMenuItem("CPU Meter");
        miLoadMeter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Failures while opening the meter are reported instead of being thrown into
                // Swing's event handling.
                try {
                    startLoadMeter();
                }
                catch (Throwable t) {
                    Errors.report(t);
                }
            }
        });

        menu.add(new JPopupMenu.Separator(), 0);
        // Each insert goes to index 0, so the meter item ends up first with the separator below
        // it, ahead of the base items.
        menu.add(miLoadMeter, 0);
    }

    private void startLoadMeter() {
        // The meter watches the thread returned by env.getThread(), so it shows the CPU time of
        // the process environment's thread.
        startGuiProcess(new GPCPUMeter(env.getThread()));
    }

    private void startLoadMaker() {
        startGuiProcess(new GPLoadMaker());
    }
}
