/*
 * Shows a bag's contents in a Swing list that a timer refreshes from the bag's snapshot. The list
 * data is replaced only when an entry differs in position or equality. The constructor installs
 * its handler through the superclass setter, because this class's own setTransferHandler discards
 * every handler. Dragging copies the selected item as an object transferable with a text form. The
 * popup's Delete entry removes an item only from the bag, so the list shows the change at the next
 * timer tick.
 */
package prophecy.m.m37;

import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;
import cytaren.util.PopupMenuHelper;
import cytaren.util.SwingTimerHelper;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.TransferHandler;

import prophecy.m.m03.ObjectTransferable;
import prophecy.t.t08.Bag;

/**
	A JList showing the contents of a bag, refreshed periodically.
*/

public class JBag extends JList {
	private Bag<Object> objectBag;

	public JBag(Bag<Object> bag) {
		objectBag = bag;
		
		/**
				Allows dragging objects out of the list.
			*/
		super.setTransferHandler(new TransferHandlerImpl());
		setDragEnabled(true);
		
		new PopupMenuHelper() {
			protected void fillMenu(JPopupMenu menu, Point point) {
				// getItem turns indices outside the model, such as -1 from an empty list, into
				// null, and then the menu gets no Delete entry.
				int idx = locationToIndex(point);
				final Object item = getItem(idx);
				if (item != null) {
					JMenuItem miDelete = new JMenuItem("Delete");
					miDelete.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							delete(item);
						}
					});
					menu.add(miDelete);
				}
			}
		}.install(this);
	}

	private void delete(Object item) {
		objectBag.remove(item);
	}

	private Object getItem(int idx) {
		return idx < 0 || idx >= getModel().getSize() ? null : getModel().getElementAt(idx);
	}

	/**
		Ignores attempts to replace the transfer handler set in the constructor.
	*/
	public void setTransferHandler(TransferHandler newHandler) {}


	/**
	 * Builds the list with its refresh timer and wraps it in a scroll pane at least 150 wide.
	 * Callers place the returned scroll pane, not the JBag itself.
	 */
	public static JComponent make(Bag<Object> bag, int updateInterval) {
		JBag jBag = new JBag(bag);
		jBag.updateEvery(updateInterval);
		/**
		Make a scroll pane around this component and restrict the size.
		*/
		JScrollPane scrollPane = new JScrollPane(jBag);
		GUIUtil.setMinimumWidth(scrollPane, 150);
		return scrollPane;

	}

	/**
		Replaces the list data if the given entries differ from the model.
	*/
	private void setData(List<Object> newData) {
		if (anyChange(getModel(), newData)) {
			setListData(new Vector(newData));
		}
	}

	/**
	 * A null model or a different size counts as a change. Otherwise entries are compared in order
	 * with ObjectUtil.equal; for example, [a, b] against a model holding [a, c] differs at index
	 * 1.
	 */
	private static boolean anyChange(ListModel listModel, List<?> entries) {
		if (listModel == null) {
			return true;
		}
		if (listModel.getSize() != entries.size()) {
			return true;
		}
		for (int i = 0; i < entries.size(); i++) {
			if (!ObjectUtil.equal(entries.get(i), listModel.getElementAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
		Only copying is supported.
	*/
	private class TransferHandlerImpl extends TransferHandler {
		public int getSourceActions(JComponent c) {
			// Only copying is offered, so a drag never takes the object out of the bag.
			return COPY;
		}

		protected Transferable createTransferable(JComponent c) {
			Object selectedItem = ((JBag) c).getSelectedValue();
			return new ObjectTransferable(selectedItem, extractText(selectedItem));
		}

	}

	/**
	 * Each timer tick takes a fresh snapshot of the bag and passes it to setData. The interval
	 * goes unchanged to SwingTimerHelper, which is installed on this list.
	 */
	public void updateEvery(int updateInterval) {
		new SwingTimerHelper(new Runnable() {
			public void run() {
				setData(objectBag.getSnapshot());
			}
		}, updateInterval).installOn(this);
	}

	/**
	 * A Text item is exported as its own text, and any other object as the string from
	 * ObjectUtil.nice.
	 */
	private String extractText(Object object) {
		if (object instanceof Text) {
			return ((Text) object).getText();
		}
		return ObjectUtil.nice(object);
	}
}
