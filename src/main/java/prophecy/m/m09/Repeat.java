/*
 * An activity that runs another activity at most once per given interval, measured from the end of
 * its last run. lastIdle starts at zero, so the first idle runs it at once; with 2 seconds, each
 * later run waits until 2000 ms have passed.
 */
package prophecy.m.m09;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;

public class Repeat extends Activity {
    private double seconds;

    private Activity activity;

    private long lastIdle;

    public Repeat(double seconds, Activity activity) {
        this.seconds = seconds;
        this.activity = activity;
    }

    @Override
    protected void idleImpl() throws Exception {
        super.idleImpl();
        if (System.currentTimeMillis() >= lastIdle + seconds * 1000) {
            try {
                activity.idle();
            }
            catch (Throwable e) {
                // A failure is reported, and lastIdle still advances afterwards, so a failing
                // activity waits a full interval before it is tried again.
                error(e);
            }
            lastIdle = System.currentTimeMillis();
        }
    }

    @Override
    public void setLifeform(Lifeform lifeform) {
        super.setLifeform(lifeform);
        activity.setLifeform(lifeform);
    }
}
