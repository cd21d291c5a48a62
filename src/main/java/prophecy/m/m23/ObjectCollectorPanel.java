/*
 * Swing panel that feeds dropped objects to an ObjectCollector and shows its status. init places a
 * status label above a drop component, which subclasses choose through makeDropComponent. A drop
 * accepts the first text or local-object-reference flavor, reads that data and hands it to the
 * collector's addObject. On each update the label shows "Status: " plus the collector's status,
 * and the label can itself be dragged out as text.
 */
package prophecy.m.m23;

import cytaren.util.Errors;
import cytaren.util.LetterLayout;
import cytaren.util.ObjectUtil;
import cytaren.util.SwingTimerHelper;
import cytaren.util.Updatable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

import prophecy.common.LogView;
import prophecy.common.ProphecyGUIUtil;

public class ObjectCollectorPanel extends JPanel implements Updatable {
	
	//---- state
	
	private JLabel lStatus;

	private ObjectCollector collector;
	
	//---- creation and init
	
	public ObjectCollectorPanel(ObjectCollector collector) {
		init(collector);
	}
	
	/**
	 * For subclasses that must set their own fields before makeDropComponent runs; such subclasses
	 * must call init themselves.
	 */
	protected ObjectCollectorPanel() {
	}

	protected void init(ObjectCollector collector) {
		this.collector = collector;
		setLayout(new LetterLayout("S", "L", "L").setBorder(10));
		lStatus = new JLabel(" ");
		add("S", lStatus);
		// TransferHandler("text") exports the label's text property, so the mouse press handled
		// below starts a copy drag of the status line.
		lStatus.setTransferHandler(new TransferHandler("text"));
		lStatus.addMouseListener(new MouseAdapter() {
			@Override
            public void mousePressed(MouseEvent e) {
	            JComponent c = (JComponent)e.getSource();
	            TransferHandler handler = c.getTransferHandler();
	            handler.exportAsDrag(c, e, TransferHandler.COPY);
            }
		});
		JComponent dropComponent = makeDropComponent();
		add("L", dropComponent);
		new DropTarget(dropComponent, new DropTargetAdapter() {
			@Override
			public void drop(DropTargetDropEvent evt) {
				handleDrop(evt);
			}
		});
		new SwingTimerHelper(this, 1000).installOn(this);
        // Called once directly so the label shows the collector's status right away instead of the
        // blank placeholder.
        update();
        ProphecyGUIUtil.registerF10(this, collector);
	}

	protected JComponent makeDropComponent() {
		LogView logView = new LogView();
		logView.logText("Drop things here!");
	    return logView;
    }
	
	//---- drop
	
	private void handleDrop(DropTargetDropEvent evt) {
		try {
			Transferable tr = evt.getTransferable();
			DataFlavor[] flavors = tr.getTransferDataFlavors();
			// Flavors are tried in the order the Transferable lists them, and the first acceptable
			// one wins even if later flavors also match.
			for (DataFlavor flavor : flavors) {
				System.out.println("flavor: " + flavor);
				if (flavor.isFlavorTextType() || flavor.isMimeTypeEqual("application/x-java-jvm-local-objectref")) {
					evt.acceptDrop(evt.getDropAction());
					Object input = tr.getTransferData(flavor);
					// Completion is signaled before collecting; collectObject catches its own
					// errors, so a collector failure never reaches the rejectDrop below.
					evt.dropComplete(true);
					collectObject(input);
					return;
				}
			}
			// No flavor matched; control falls through to rejectDrop, which is also reached after
			// any exception caught here.
			System.out.println("Unknown data flavors (" + flavors.length + ")");
		}
		catch (Throwable t) {
			Errors.add(t);
		}
		// Dropping this thing is futile.
		evt.rejectDrop();
	}

	//---- collect

	private void collectObject(Object object) {
		try {
			System.out.println("Collecting: " + ObjectUtil.nice(object));
			getCollector().addObject(object);
		}
		catch (Throwable t) {
			Errors.add(t);
		}
	}
	
	//---- Updatable
	
	@Override
	public void update() {
		lStatus.setText("Status: " + collector.getStatus());
	}
	
	//---- misc
	
	public ObjectCollector getCollector() {
		return collector;
	}
}
