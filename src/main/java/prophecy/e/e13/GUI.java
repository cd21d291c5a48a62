package prophecy.e.e13;

import cytaren.util.GUIUtil;
import cytaren.util.StringUtil;

import java.awt.Rectangle;
import java.util.List;

import javax.swing.JDialog;

import jazz.retroui.Box;
import jazz.retroui.FancyScreen;
import jazz.retroui.RetroUIFrame;

import prophecy.common.Scores;
import prophecy.e.e10.E10Contestant;

public class GUI {
	private RetroUIFrame frame;

	private Box countBox;

	private Box lastBox;

	private Box fameBox;

	private int numContestants;

	private long startTime = System.currentTimeMillis();

	/**
	 * slots: how many contestants are scored at once, each shown on a row of its own; the window has
	 * 25 rows, or more when the hall of fame below the slots needs them.
	 */
	public GUI(int slots) {
		frame = new RetroUIFrame("Prophecy E13", 80, Math.max(25, slots + 18));
		frame.setDefaultCloseOperation(JDialog.EXIT_ON_CLOSE);
		GUIUtil.showFrame(frame);

		FancyScreen screen = new FancyScreen(frame.getScreen());
		countBox = new Box(screen, new Rectangle(1, 1, screen.cols() - 2, 3));
		countBox.drawBorder();
		countBox.drawTitle("Contestants generated");
		lastBox = new Box(screen, new Rectangle(1, 5, screen.cols() - 2, slots + 2));
		lastBox.drawBorder();
		lastBox.drawTitle("Current contestants");
		fameBox = new Box(screen, new Rectangle(1, slots + 8, screen.cols() - 2, 10));
		fameBox.drawBorder();
		fameBox.drawTitle("Hall of fame");
		update();
	}

	/**
	 * Shows total contestants and rate per second, e.g. 50 after 10000 ms gives 5.0/s; the elapsed
	 * time could be zero right after startup.
	 */
	private void update() {
		countBox.innerScreen().clear();
		countBox.innerScreen().print(0, 0,
				numContestants + " (" + StringUtil.formatDouble(numContestants * 1000.0 / (System.currentTimeMillis() - startTime), 1) + "/s)");
	}

	public void newContestant(int threadIdx, String desc) {
		numContestants++;
		update();
		// Row threadIdx of the current-contestants box, which has a row for each slot.
		FancyScreen screen = lastBox.innerScreen().subscreen(0, threadIdx, lastBox.innerScreen().cols(), 1);
		screen.clear();
		screen.print(0, 0, desc);
	}

	public void showHallOfFame(Scores<E10Contestant> hallOfFame) {
		fameBox.innerScreen().clear();
		// Only the top 8 entries fit in the 10-row hall-of-fame box.
		List<E10Contestant> list = hallOfFame.getTop(8);
		for(int i = 0; i < list.size(); i++)
			fameBox.innerScreen().print(0, i, hallOfFame.formatScoreLine(list.get(i)));
	}

	public void done() {
		lastBox.innerScreen().clear();
	}
}
