/*
 * Stand-in for SwingFX's InfiniteProgressPanel (third-party, served by no registry): a frame's
 * glass pane that, once started, dims the frame, turns a ring of bars with a text beneath it
 * and swallows the user's input until stopped.
 */
package net.java.swingfx.waitwithstyle;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.Timer;

public class InfiniteProgressPanel extends JComponent {
    private static final int BARS = 12;
    private String text = "";
    private int step;
    private final Timer timer = new Timer(80, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            step = (step + 1) % BARS;
            repaint();
        }
    });

    public InfiniteProgressPanel() {
        setOpaque(false);
        addMouseListener(new MouseAdapter() {});
        addMouseMotionListener(new MouseAdapter() {});
        addKeyListener(new KeyAdapter() {});
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    /**
     * Unlike SwingFX's panel, which fades the shade and ring in over a ramp delay before spinning,
     * this stub shows them at full strength at once.
     */
    public void start() {
        setVisible(true);
        requestFocusInWindow();
        timer.start();
    }

    public void stop() {
        timer.stop();
        setVisible(false);
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(new Color(255, 255, 255, 160));
        g2.fillRect(0, 0, getWidth(), getHeight());
        int cx = getWidth() / 2, cy = getHeight() / 2, r = Math.min(40, Math.min(cx, cy) / 2);
        for (int i = 0; i < BARS; i++) {
            int shade = 255 * ((i - step + BARS) % BARS) / BARS;
            g2.setColor(new Color(shade / 2, shade / 2, shade / 2, 255 - shade / 2));
            double a = 2 * Math.PI * i / BARS;
            g2.fillOval(cx + (int) (Math.cos(a) * r) - 4, cy + (int) (Math.sin(a) * r) - 4, 8, 8);
        }
        if (text != null && text.length() != 0) {
            FontMetrics fm = g2.getFontMetrics();
            g2.setColor(Color.BLACK);
            g2.drawString(text, cx - fm.stringWidth(text) / 2, cy + r + 10 + fm.getAscent());
        }
        g2.dispose();
    }
}
