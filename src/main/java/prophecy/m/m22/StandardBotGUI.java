package prophecy.m.m22;

import cytaren.util.AnalogSet;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A GUI for a bot.
 * 
 * How to use.
 * 
 * Create an instance.
 * Call init(), passing in bot and name.
 * Call setChatFont(), passing in a nice font, if you like.
 * Call setSouthernComponent(), if you like.
 * Create a window (e.g. with makeFrame()).
 * Show window.
 * Call focus().
 */
public class StandardBotGUI extends JPanel {

	/**
	 * Set by init; every other method expects init to have run first.
	 */
	private Bot bot;
	private double botTime;
	private ChatPanel chatPanel;
	/**
	 * Used both as the timer delay in milliseconds and, converted to seconds, as the amount passed
	 * to timePasses when not in realtime mode.
	 */
	private int timestep = 2000;
	private boolean realtime = true;
	private String botName;

	/**
	 * Creates the chat panel for the bot.
	 * In realtime mode, also starts the timer.
	 */
	public void init(final Bot bot, String botName) {
		this.botName = botName;
		this.bot = bot;
		// Bot time is kept in seconds, so each timer tick passes the elapsed wall time in seconds.
		botTime = System.currentTimeMillis() * 0.001;
		chatPanel = new ChatPanel() {
			@Override
			public void userInput(String text) {
				// The user's line is logged before the bot sees it, so its reply appears below.
				super.userInput(text);
				bot.userSays(text);
				// Outside realtime mode, each user line advances the bot by one timestep and shows
				// its output straight away.
				if (!realtime) {
					bot.timePasses(AnalogSet.emptySet(), timestep * 0.001);
					showBotOutput();
				}
			}
		};
		setLayout(new BorderLayout());
		add("Center", chatPanel);
		// realtime and timestep are read here, so setRealtime and setTimestep only take effect
		// when called before init.
		if (realtime) startTimer();
	}
	
	//---- startTimer
	
	private void startTimer() {
		// The timer is never stopped; it keeps ticking for the life of the program.
		new Timer(timestep, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// How much time has passed?
						double time = System.currentTimeMillis() * 0.001;
						// Passes the real elapsed time rather than timestep, so late ticks still
						// account for all time passed.
						bot.timePasses(AnalogSet.emptySet(), time - botTime);
						botTime = time;
						showBotOutput();
					}
				});
			}
		}).start();
	}
	
	//---- showBotOutput
	
	/**
	 * The bot output is in a buffer.
	 * Show it.
	 * Clear it.
	 */
	protected void showBotOutput() {
		// Show it.
		for (String s : bot.getAndClearOutput())
			chatPanel.logAppend(botName, s);
	}
	
	//---- makeFrame
	
	public JFrame makeFrame() {
		JFrame frame = new JFrame(botName);
		frame.setSize(800, 500);
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(this);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		return frame;
	}
	
	//---- setSouthernComponent
	
	/**
	 * Puts a component at the bottom of the panel.
	 */
	public void setSouthernComponent(JComponent southComponent) {
		// Calling this again adds another component to the south slot.
		add("South", southComponent);
		validate();
	}
	
	//---- getBot
	
	public Bot getBot() {
		return bot;
	}
	
	//---- timestep
	
	/**
	 * In milliseconds.
	 */
	public int getTimestep() {
		return timestep;
	}
	/**
	 * In milliseconds.
	 */
	public void setTimestep(int timestep) {
		this.timestep = timestep;
	}
	
	//---- realtime
	
	/**
	 * If false, bot time will only pass when the user sends something.
	 */
	public boolean isRealtime() {
		return realtime;
	}
	/**
	 * If false, bot time will only pass when the user sends something.
	 */
	public void setRealtime(boolean realtime) {
		this.realtime = realtime;
	}

	//---- misc
	
	public void setChatFont(Font f) {
		chatPanel.setChatFont(f);
	}
	
	public ChatPanel getChatPanel() {
		return chatPanel;
	}
	
	public void focus() {
		chatPanel.focus();
	}
}
