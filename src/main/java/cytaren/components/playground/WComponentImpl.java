/*
 * Holds the Swing component behind a widget, given either to the constructor or later through
 * setComponent.
 */
package cytaren.components.playground;

import javax.swing.JComponent;

public class WComponentImpl implements WComponent {

    private JComponent component;

    public WComponentImpl(JComponent component) {
        this.component = component;
    }

    /**
     * Leaves component null until a subclass calls setComponent, as WListImpl and WTableImpl do.
     */
    protected WComponentImpl() {
    }

    public void setComponent(JComponent component) {
        this.component = component;
    }

    public JComponent getComponent() {
        return component;
    }

}
