/*
 * A panel that shows a Report once, or keeps showing a Reporter's latest report. For a Reporter,
 * setReporter renders the current report. A timer installed on this panel then asks for a new
 * report every 1000 ms and swaps the shown component only when the result differs from the one
 * last shown, so an unchanged report is not rebuilt.
 */
package prophecy.m.m09;

import cytaren.util.SwingTimerHelper;

import prophecy.common.gui.SingleComponentPanel;
import prophecy.m.m02.Report;
import prophecy.m.m02.Typewriter;

/**
 * Renders either a Report, or a Reporter.
 */
public class JReport extends SingleComponentPanel {
    public JReport(Report report) {
        setComponent(report.asComponent());
    }

    public JReport(Reporter reporter) {
        setReporter(reporter);
    }
    
    public JReport() {
    }

    public void setReporter(final Reporter reporter) {
        final Typewriter typewriter = reporter.writeReport();
        setComponent(typewriter.asComponent());
        if (reporter != null) {
            new SwingTimerHelper(new Runnable() {
                Typewriter currentTypewriter = typewriter;
                
                public void run() {
                    Typewriter typewriter = reporter.writeReport();
                    if (!typewriter.resultEquals(currentTypewriter)) {
                        currentTypewriter = typewriter;
                        setComponent(typewriter.asComponent());
                    }
                }
            }, 1000).installOn(this);
        }
    }
}
