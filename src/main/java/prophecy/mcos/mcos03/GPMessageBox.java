/*
 * Message window showing one text in a fixed 400x100 frame centred in the GUI environment. The
 * text is supplied to the constructor and placed with a 4-pixel inset.
 */
package prophecy.mcos.mcos03;

import cytaren.util.TextView;

import prophecy.mcos.mcos02.SingleFrameGui;

public class GPMessageBox extends SingleFrameGui {
	private String message;
	
	public GPMessageBox(String message) {
		this.message = message;
		setTerminateOnWindowClose(true);
	}
	
	protected void makeFrame() {
		frame = guiEnv.makeFrame("Message");
		frame.setSize(400, 100);
		TextView textView = new TextView(message);
		textView.setInset(4);
		guiEnv.getContentPane(frame).add(textView);
		// No pack happens here, so centring uses the preset 400x100 size.
		guiEnv.centerOnScreen(frame);
	}
}
