/*
 * Places application windows as internal frames on one JDesktopPane instead of as top-level
 * windows. Frames come from makeFrame as resizable, closable JInternalFrames and only appear on
 * the desktop once showFrame adds them. Centring, clipping and the closing hook all measure
 * against the desktop pane's current size. Every method except makeFrame, showFrame and
 * centerOnScreen casts its Container argument to JInternalFrame, so they accept only frames made
 * by makeFrame.
 */
package prophecy.mcos.mcos03;

import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import prophecy.mcos.mcos02.GuiEnv;

public class InternalGuiEnv implements GuiEnv {
	private JDesktopPane desktopPane;
	
	public InternalGuiEnv(JDesktopPane desktopPane) {
		this.desktopPane = desktopPane;
	}
	
	public Container makeFrame(String title) {
		JInternalFrame frame = new JInternalFrame(title);
		frame.setResizable(true);
		frame.setClosable(true);
		return frame;
	}

	/**
	 * Shrinks the frame so its right and bottom edges stay inside the desktop, e.g. desktop width
	 * 500 and x=300 with width 400 give width min(400, 200) = 200; position is unchanged.
	 */
	public void showFrame(Container frame) {
		Rectangle bounds = frame.getBounds();
		bounds.width = Math.min(bounds.width,
				desktopPane.getWidth() - bounds.x);
		bounds.height = Math.min(bounds.height,
				desktopPane.getHeight() - bounds.y);
		frame.setBounds(bounds);
		desktopPane.add(frame);
		frame.setVisible(true);
	}
	
	public void disposeFrame(Container frame) {
		((JInternalFrame) frame).dispose();
	}
	
	/**
	 * Centres within the desktop pane, not the physical screen; e.g. desktop 500 wide and frame
	 * 300 wide give x=100. A frame larger than the desktop is pinned to 0 instead of a negative
	 * offset.
	 */
	public void centerOnScreen(Container frame) {
		frame.setLocation(
			Math.max(0, (desktopPane.getWidth() - frame.getWidth()) / 2), 
			Math.max(0, (desktopPane.getHeight() - frame.getHeight()) / 2));
	}
	
	/**
	 * The runnable fires on internalFrameClosing, that is, when closing is requested, before the
	 * frame is gone.
	 */
	public void onClosing(Container frame, final Runnable runnable) {
		((JInternalFrame) frame).addInternalFrameListener(
				new InternalFrameAdapter() {
					public void internalFrameClosing(
							InternalFrameEvent e) {
						runnable.run();
					}
		});
	}
	
	public Container getContentPane(Container frame) {
		return ((JInternalFrame) frame).getContentPane();
	}
	
	public void setClosable(Container frame, boolean closable) {
		((JInternalFrame) frame).setClosable(closable);
	}
	
	public void pack(Container frame) {
		((JInternalFrame) frame).pack();
	}
}
