package prophecy.mcos.mcos02;

import cytaren.util.SwingTimerHelper;
import cytaren.util.Updatable;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public abstract class JCounter extends JLabel implements Updatable {

    /**
     * Starts at -1 so the first update always differs unless the value is itself -1, in which case
     * the label keeps its blank text.
     */
    private long lastValue=-1;

    private static final int refreshInterval=100;

    public JCounter() {
        super(" ", SwingConstants.CENTER);
        setFont(new Font("Courier New", Font.BOLD,48));
        // Polls update every 100 ms on the Swing timer, so getValue must be cheap and callable
        // from the Swing thread.
        new SwingTimerHelper(this, refreshInterval).installOn(this);
    }

    public void update() {
        long currentNumber=getValue();
        // Only sets text on change, avoiding a relayout and repaint every tick.
        if (currentNumber!=lastValue) {
            lastValue=currentNumber;
            setNumber(currentNumber);
        }
    }

    // abstract to allow getting the counter value any way
    abstract public long getValue();

    // allow some non-standard numbers formatting or maybe display something instead of the number
    protected void setNumber(long currentNumber) {
        setText(String.valueOf(currentNumber));
    }
}
