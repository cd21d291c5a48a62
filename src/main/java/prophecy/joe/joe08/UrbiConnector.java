/*
 * Tries to open a URBI client connection to an IP and reports success or timeout to an optional
 * listener. check() starts two threads: one connects through UrbiUtil.connect, which is given
 * successFlag, and then registers a success callback on that flag; the other sleeps timeoutSeconds
 * and raises timeoutFlag only if successFlag is still down. Both decisions are made while holding
 * the connector's monitor, so whichever flag is settled first suppresses the other report. The
 * flags are never lowered, so a second check() on the same instance starts with the flags the
 * first one left.
 */
package prophecy.joe.joe08;

import cytaren.util.MultiCoreUtil;

import liburbi.UClient;

import prophecy.common.Flag;
import prophecy.joe.joe01.UrbiUtil;

public class UrbiConnector {
    private String ip;
    /**
     * Timer delay in seconds, read by the timer thread when it starts sleeping, so it must be
     * changed before check(); for example, 5 gives a sleep of 5000 ms.
     */
    private int timeoutSeconds = 5;
    private Flag timeoutFlag = new Flag();
    private Flag successFlag = new Flag();
    private UrbiConnectEscape listener;

    public UrbiConnector(String ip) {
        this.ip = ip;
    }

    public void check() {
        new Thread() {
            public void run() {
                testConnectionImpl();
            }
        }.start();
        new Thread() {
            public void run() {
                MultiCoreUtil.sleep(timeoutSeconds * 1000);
                // Raised only while success is still down, under the lock the success callback
                // also takes, so exactly one outcome is reported.
                synchronized (UrbiConnector.this) {
                    if (!successFlag.isUp()) {
                        timeoutFlag.raise();
                    }
                }
                // Tested after leaving the lock, so the listener's timeout() runs without holding
                // the connector's monitor.
                if (timeoutFlag.isUp()) {
                    timeout();
                }
            }
        }.start();
    }

    private void timeout() {
        if (listener != null) {
            listener.timeout();
        }
    }

    private void testConnectionImpl() {
        // successFlag is handed to the connect call, so that flag going up marks a connected
        // client; the returned client is captured for the success callback.
        final UClient client = UrbiUtil.connect(successFlag, ip);
        // Runs when the connect raises successFlag; suppressed if the timer has reported a timeout.
        successFlag.onRaise(new Runnable() {
            public void run() {
                synchronized (UrbiConnector.this) {
                    if (!timeoutFlag.isUp()) {
                        success(client);
                    }
                }
            }
        });
    }

    private void success(UClient client) {
        if (listener != null) {
            listener.success(client);
        }
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public UrbiConnectEscape getListener() {
        return listener;
    }

    public void setListener(UrbiConnectEscape listener) {
        this.listener = listener;
    }
}
