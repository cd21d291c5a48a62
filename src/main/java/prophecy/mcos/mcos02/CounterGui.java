package prophecy.mcos.mcos02;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import prophecy.common.Var;

// this process presents itself as a Gui, and it just uses a counter widget
public class CounterGui extends SingleFrameGui {

    /**
     * Written by the step loop through setCounterValue and read on the Swing thread by the
     * JCounter timer, so the value crosses threads only through this Var.
     */
    private Var<Long> counterValue = new Var<Long>(0L);

    private JCounter jCounter;

    public CounterGui() {
        // closing the window only hides it, it doesn't terminate the process
        setTerminateOnWindowClose(false);
    }

    protected void makeFrame() {
        frame=new JFrame("Counter");
        frame.setSize(300, 200);
        guiEnv.centerOnScreen(frame);
        // getValue is polled by JCounter every refresh tick, so the label follows counterValue
        // without any explicit repaint call here.
        jCounter = new JCounter() {
            public long getValue() {
                return counterValue.get();
            }
        };
        guiEnv.getContentPane(frame).setLayout(new BorderLayout());
        guiEnv.getContentPane(frame).add(jCounter);
    }

    public void step() {
        super.step();
    }

    public void setCounterValue(long value) {
        counterValue.set(value);
    }
}
