/*
 * Shows a small window whose label reports the CPU user time of one given thread, in seconds. The
 * constructor stores the thread, and makeFrame builds the frame and attaches a SwingTimerHelper to
 * the label to refresh the reading. Closing the window is set to terminate the process.
 */
package prophecy.mcos.mcos04;

import cytaren.util.SwingTimerHelper;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.text.DecimalFormat;

import javax.swing.JLabel;

import prophecy.mcos.mcos02.SingleFrameGui;

public class GPCPUMeter extends SingleFrameGui {

    private Thread threadToMonitor;

    public GPCPUMeter(Thread threadToMonitor) {
        this.threadToMonitor = threadToMonitor;
        setTerminateOnWindowClose(true);
    }

    protected void makeFrame() {
        frame = guiEnv.makeFrame("CPU Meter");
        frame.setSize(300, 100);

        final JLabel display = new JLabel(" ", JLabel.CENTER);
        new SwingTimerHelper(new Runnable() {
            public void run() {
                // With no thread to watch, the label keeps its initial blank text.
                if (threadToMonitor == null) return;
                ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
                // user time is reported in nanoseconds
                double time = threadMXBean.getThreadUserTime(threadToMonitor.getId()) * 1e-9;
                display.setText("user time: " + new DecimalFormat("#.####").format(time) + " s");
            }
        }, 100).installOn(display);

        guiEnv.getContentPane(frame).add(display);
        guiEnv.centerOnScreen(frame);
    }

}
