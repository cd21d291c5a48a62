package prophecy.m.m22;

import cytaren.util.GUIUtil;

/**
 * A console that lets you chat with a simple bot.
 */
public class Console {
	/**
	 * Runs the test bot in realtime mode with the default two-second timestep.
	 */
	public static void main(String[] args) {
		TestBot bot = new TestBot();
		StandardBotGUI gui = new StandardBotGUI();
		gui.init(bot, "TestBot");
		gui.setSize(600, 200);
		GUIUtil.showMainFrame(gui.makeFrame());
	}
}
