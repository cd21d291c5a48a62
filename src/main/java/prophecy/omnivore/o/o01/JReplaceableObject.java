/*
 * Panel that holds one replaceable object and shows it either as a JObject or as a "<nothing>"
 * label. It fires newObjectTrigger each time the object is set. A right-click popup and a pop-down
 * button both build the same menu through fillMenu. That menu offers to paste an object from the
 * system clipboard or to clear the held object.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.Errors;
import cytaren.util.LetterLayout;
import cytaren.util.PopupMenuHelper;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import prophecy.common.Trigger;
import prophecy.common.gui.JObject;
import prophecy.common.gui.PopDownButton;
import prophecy.common.gui.SingleComponentPanel;
import prophecy.m.m03.ObjectTransferable;

public class JReplaceableObject extends JPanel {

	private SingleComponentPanel objectPanel;
	private Object object;
	private Trigger newObjectTrigger;
	
	public JReplaceableObject() {
		objectPanel = new SingleComponentPanel();
		newObjectTrigger = new Trigger();
		setBorder(BorderFactory.createEtchedBorder());
		// The letters in the layout string match the keys O and B used by the add calls below.
		setLayout(new LetterLayout("OOB"));
		add("O" , objectPanel);
		new PopupMenuHelper() {
			protected void fillMenu(JPopupMenu menu, Point p) {
				JReplaceableObject.this.fillMenu(menu);
			}
		}.install(this);
		add("B", new PopDownButton() {
			protected void fillMenu(JPopupMenu menu) {
				JReplaceableObject.this.fillMenu(menu);
			}
		});
		// The panel starts empty. This fires the trigger before any owner can add a listener, so
		// owners refresh once themselves, as FinderFrame does.
		setObject(null);
	}

	private void fillMenu(JPopupMenu menu) {
		JMenuItem miCopy = new JMenuItem("Paste object");
		miCopy.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			try {
				Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
				Transferable t = cb.getContents(null);
				if (t == null) return;
				// A local Java object on the clipboard is preferred; if it comes back null, the
				// plain-text check runs next.
				if (t.isDataFlavorSupported(ObjectTransferable.localObjectDataFlavor())) {
					Object o = t.getTransferData(ObjectTransferable.localObjectDataFlavor());
					if (o != null) {
						setObject(o);
						return;
					}
				}
				// Plain text is stored as a String. If the clipboard is empty or offers neither
				// flavor, the held object stays unchanged.
				if (t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					Object o = t.getTransferData(DataFlavor.stringFlavor);
					if (o == null) return;
					setObject(o);
					return;
				}
			} catch (Throwable x) { Errors.add(x); return; }
		} } );
		menu.add(miCopy);

		JMenuItem miClear = new JMenuItem("Clear");
		miClear.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			setObject(null);
		} } );
		menu.add(miClear);
	}

	/**
	 * Replaces the held object and its display, and passing null shows the "<nothing>" label. The
	 * trigger fires on every call, even when the same object is set again.
	 */
	public void setObject(Object object) {
		this.object = object;
		if (object == null)
			objectPanel.setComponent(new JLabel("<nothing>"));
		else
			objectPanel.setComponent(new JObject(object));
		newObjectTrigger.trigger();
	}
	
	public Trigger getNewObjectTrigger() {
		return newObjectTrigger;
	}
	
	public Object getObject() {
		return object;
	}

}
