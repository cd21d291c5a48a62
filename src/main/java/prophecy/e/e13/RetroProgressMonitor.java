/*
 * Opens an 80 by 25 text window with the task name in a centered bordered box; close disposes it,
 * and exitOnClose makes closing the window end the program.
 */
package prophecy.e.e13;

import cytaren.util.GUIUtil;

import javax.swing.JDialog;

import jazz.retroui.Box;
import jazz.retroui.FancyScreen;
import jazz.retroui.RetroUIFrame;

public class RetroProgressMonitor {
	private RetroUIFrame frame;

	public RetroProgressMonitor(String task) {
		frame = new RetroUIFrame(task, 80, 25);
		FancyScreen screen = new FancyScreen(frame.getScreen());
		Box box = new Box(screen, screen.centeredRect(task.length() + 4, 5));
		box.drawBorder();
		box.innerScreen().print(1, 1, task);
		GUIUtil.showFrame(frame);
	}

	public void close() {
		frame.dispose(); 
	}

	public void exitOnClose() {
		frame.setDefaultCloseOperation(JDialog.EXIT_ON_CLOSE);
	}
}
