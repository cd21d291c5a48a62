/*
 * Container widget backed by a JPanel with LetterLayout.stalactite and spacing 10. add turns the
 * far child into its near object in the current vat and appends that object's Swing component to
 * the panel.
 */
package cytaren.components.playground;

import cytaren.util.LetterLayout;
import cytaren.vats.Vat;

import javax.swing.JPanel;

public class WContainerImpl extends WComponentImpl implements WContainer {

    private final JPanel panel;

    public WContainerImpl() {
        // Chains through the private constructor so the same panel becomes both the base component
        // and the field.
        this(new JPanel(LetterLayout.stalactite().setSpacing(10)));
    }

    private WContainerImpl(JPanel panel) {
        super(panel);
        this.panel = panel;
    }

    @Override
    public void add(WComponent_far c) {
        // The near object must be a WComponentImpl, or the cast throws ClassCastException.
        panel.add(((WComponentImpl) c.__toNear(Vat.currentVat())).getComponent());
    }

}
