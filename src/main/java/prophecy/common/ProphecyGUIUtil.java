/*
 * Binds F10 on a component to open the target: a HousePanel frame for an Environment or for a
 * Lifeform's environment, otherwise the inspector.
 */
package prophecy.common;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import cytaren.util.Errors;
import cytaren.util.ObjectUtil;

import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Lifeform;
import prophecy.m.m03.HousePanel;

/**
 * Prophecy's own Swing helpers.
 */
public class ProphecyGUIUtil {
    /**
     * F10 anywhere in the component's window opens the target: a lifeform's house, or the
     * inspector for any other object.
     */
    public static void registerF10(JComponent component, final Object target) {
        // WHEN_IN_FOCUSED_WINDOW makes the key work while any component of the same window has
        // focus; the string "prophecyF10" links this key binding to the action put in the action
        // map below.
        component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "prophecyF10");
        component.getActionMap().put("prophecyF10", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Anything else, including a Lifeform whose getEnvironment returns null,
                    // leaves house null and goes to the inspector.
                    Environment house = target instanceof Environment ? (Environment) target
                        : target instanceof Lifeform ? ((Lifeform) target).getEnvironment() : null;
                    if (house != null) new HousePanel(house).showFrame();
                    else InspectionUtil.inspect(ObjectUtil.nice(target), target);
                } catch (Throwable t) {
                    // Any failure while opening is handed to Errors.add rather than thrown out of
                    // the key handler.
                    Errors.add(t);
                }
            }
        });
    }
}
