/*
 * Connects a Swing menu item to a vat. Each click arrives on the Swing event thread and is passed
 * to this object's vat. There the far listener is run, its promise goes to
 * CWindowService.blockInput together with the item, and dumpIfBroken is called on the result. Each
 * call to addActionListener adds another Swing listener, so one click runs every registered
 * callback.
 */
package cytaren.components.playground;

import cytaren.vats.VatAwareImpl;
import cytaren.vats.VatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class WMenuItemImpl extends VatAwareImpl implements WMenuItem {

    private final JMenuItem menuItem;

    public WMenuItemImpl(JMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void addActionListener(WRunnable_far listener) {
        menuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // Moves the work to this object's vat, so the far call and the promise handling
                // happen on that vat's thread, not on the Swing thread.
                getVat().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        VatUtil.dumpIfBroken(CWindowService.blockInput(menuItem, listener.run()));
                    }
                });
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        menuItem.setEnabled(enabled);
    }

}
