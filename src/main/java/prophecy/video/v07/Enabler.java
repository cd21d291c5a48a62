/*
 * Ties a component's enabled state to a condition the subclass computes in isEnabled(). The state
 * is set once in the constructor and again on every document change of a trigger text field and
 * every item-state change of a trigger button.
 */
package prophecy.video.v07;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps a component enabled only while isEnabled() holds; it is asked again whenever one of
 * the triggers changes.
 */
public abstract class Enabler {
	private JComponent component;

	public Enabler(JComponent component) {
		this.component = component;
		// isEnabled() runs here, before the subclass constructor body, so it must not rely on
		// fields the subclass sets there.
		update();
	}

	public abstract boolean isEnabled();

	private void update() {
		component.setEnabled(isEnabled());
	}

	public void addTrigger(JTextField textField) {
		textField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				update();
			}

			public void removeUpdate(DocumentEvent e) {
				update();
			}

			public void changedUpdate(DocumentEvent e) {
				update();
			}
		});
	}

	public void addTrigger(AbstractButton button) {
		button.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				update();
			}
		});
	}
}
