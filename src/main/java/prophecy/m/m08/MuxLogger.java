/*
 * A logger that forwards each message first to logger1, then to logger2; CompositeLifeform uses it
 * to copy a part's log into its own.
 */
package prophecy.m.m08;

import cytaren.util.AbstractLogger;
import cytaren.util.Logger;

public class MuxLogger extends AbstractLogger {
    private Logger logger1;
    private Logger logger2;

    public MuxLogger(Logger logger1, Logger logger2) {
        this.logger1 = logger1;
        this.logger2 = logger2;
    }

    @Override
    public void log(String text) {
        logger1.log(text);
        logger2.log(text);
    }
}
