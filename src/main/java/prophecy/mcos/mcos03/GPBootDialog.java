/*
 * Boot window that offers starting a new session or continuing a saved one. Each button reports
 * its choice to the listener as an integer, 0 for new and 1 for continue. The frame is built by
 * makeFrame through the inherited guiEnv, cannot be closed by the user, and is packed and centred
 * once both buttons are in place. Whether Continue is usable is fixed when the dialog is
 * constructed.
 */
package prophecy.mcos.mcos03;

import cytaren.util.LetterLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import prophecy.mcos.mcos02.SingleFrameGui;

public class GPBootDialog extends SingleFrameGui {
	private BootDialogListener listener;
	private boolean continueEnabled;
	
	public GPBootDialog(BootDialogListener listener,
			boolean continueEnabled) {
		this.listener = listener;
		this.continueEnabled = continueEnabled;
		setTerminateOnWindowClose(true);
	}
	
	protected void makeFrame() {
		frame = guiEnv.makeFrame("Boot Dialog");
		// With no close control the user must pick a button to leave the boot screen.
		guiEnv.setClosable(frame, false);
		frame.setSize(300, 100);
		// Button A and button B fill the two cells of the single layout row.
		JPanel panel = new JPanel(new LetterLayout("AA BB").setBorder(10));
		JButton btnNew = new JButton("New session");
		panel.add("A", btnNew);
		JButton btnContinue = new JButton("Continue session");
		// Disabled when no saved session exists, so selection 1 can only come from a saved state.
		btnContinue.setEnabled(continueEnabled);
		panel.add("B", btnContinue);
		
		btnNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listener.selectionMade(0);
			}
		});
		btnContinue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listener.selectionMade(1);
			}
		});
		
		guiEnv.getContentPane(frame).add(panel);
		
		// Packing runs before centring so the centre is computed from the final size rather than
		// the 300x100 preset.
		guiEnv.pack(frame);
		guiEnv.centerOnScreen(frame);
	}
}
