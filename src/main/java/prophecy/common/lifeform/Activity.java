/*
 * Pluggable behaviour attached to one lifeform. The lifeform's idle calls idle here, which runs
 * runOnce on the first call and idleImpl on every call and reports any failure to the owning
 * lifeform. done detaches the activity again.
 */
package prophecy.common.lifeform;

import cytaren.util.ObjectUtil;

public class Activity {
    private boolean ranOnce;
    private Lifeform lifeform;

    public String getStatus() {
        return ObjectUtil.nice(this);
    }

    protected void idleImpl() throws Exception {}

    public final void idle() {
        if(!ranOnce) {
            ranOnce = true;
            try {
                runOnce();
            } catch (Throwable e) {
                error(e);
            }
        }

        try {
            idleImpl();
        } catch (Throwable e) {
            error(e);
        }
    }

    protected void runOnce() throws Exception {
    }

    public Lifeform getLifeform() {
        return lifeform;
    }

    public void setLifeform(Lifeform lifeform) {
        this.lifeform = lifeform;
    }

    public void error(Throwable e) {
        lifeform.error(e);
    }

    public void error(String error) {
        lifeform.error(error);
    }

    public void introduce(Lifeform newPeer) {
    }

    public void done() {
		// Acts only while this is still the lifeform's current activity, so done on a replaced
		// activity changes nothing.
		if(lifeform != null && lifeform.getActivity() == this) {
			lifeform.setStatus("done");
			lifeform.setActivity(null);
		}
	}
}
