/*
 * Draws a lifeform's status text centred in a large font and repaints every 500 ms, so status
 * changes show up.
 */
package prophecy.m.m11;

import cytaren.util.SwingTimerHelper;

import java.awt.Font;
import java.awt.Graphics2D;

import javax.swing.JFrame;

import prophecy.common.Surface;
import prophecy.common.lifeform.Lifeform;

public class StatusView extends Surface
	{
	private Lifeform lifeform;

	public StatusView(Lifeform lifeform)
		{
		this.lifeform = lifeform;
		setDoubleBuffered(true);
		new SwingTimerHelper(new Runnable()
			{public void run() {repaint();}},
			500).installOn(this);
		}

	public void render(int w, int h, Graphics2D g)
		{
		String text = lifeform.getStatus();
		g.setFont(new Font("Arial", Font.PLAIN, 60));
		// Centres the text's full line height vertically, and adds the ascent because drawString
		// takes the baseline: h 300, height 70 and ascent 55 give y = 150 - 35 + 55 = 170.
		int y = h / 2 - g.getFontMetrics().getHeight() / 2 + g.getFontMetrics().getAscent();
		// Centres horizontally: w 600 and a text width of 200 give x = 300 - 100 = 200.
		int x = w / 2 - g.getFontMetrics().stringWidth(text) / 2;
		g.drawString(text, x, y);
		}

	public JFrame asFrame()
		{
		JFrame frame = new JFrame("Status");
		frame.getContentPane().add(this);
		// The frame is sized but not shown; callers display it.
		frame.setSize(600, 300);
		return frame;
		}
	}
