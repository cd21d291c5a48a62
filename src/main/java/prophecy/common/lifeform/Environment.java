/*
 * A lifeform that owns a list of inhabitants. Adding one sets its environment and notifies
 * listeners, removing one clears that link, and idleInhabitants idles each inhabitant in turn
 * while charging it the elapsed time. Inhabitants reach this environment's time service through
 * their own getTimeService. A single leader can be set once, and only if the candidate wants to
 * lead.
 */
package prophecy.common.lifeform;

import cytaren.util.Errors;
import cytaren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import prophecy.m.m03.EnvironmentListener;

/**
 * Holds inhabitants and a leader, and provides a time service
 */
public abstract class Environment extends Lifeform {
    private List<Lifeform> inhabitants = new ArrayList<Lifeform>();
    private List<EnvironmentListener> listeners = new ArrayList<EnvironmentListener>();
    private String name;
    private Lifeform leader;
    private TimeService timeService;

    protected void idleInhabitants() {
        // Works on a snapshot, so inhabitants added or removed during idling do not disturb the
        // loop.
        List<Lifeform> objects = getInhabitants();
        for (Lifeform object : objects) {
            long timeStart = System.currentTimeMillis();
            try {
                object.idle();
            } catch (Throwable e) {
                // One failing inhabitant must not stop the others from idling.
                Errors.add(e);
                // go on, handle other idles
            }
            long timeEnd = System.currentTimeMillis();
            // The elapsed time is clamped at zero in case the clock steps back; 250 ms becomes
            // 0.25 seconds of CPU time.
            object.addCPUTime(Math.max(0,timeEnd - timeStart));
        }
    }

    public Environment() {
    }

    public Environment(String name) {
        setName(name);
    }

    public synchronized void addInhabitant(Lifeform lifeform) {
        inhabitants.add(lifeform);
        // Setting the environment takes the lifeform out of the homeless shelter if it had no
        // environment before.
        lifeform.setEnvironment(this);

        for (EnvironmentListener listener : listeners) {
            try {
                // Each listener failure is recorded separately, so later listeners still run.
                listener.newInhabitant(this, lifeform);
            } catch (Throwable e) {
                Errors.add(e);
            }
        }
    }

    public synchronized void addVisitor(Lifeform visitor) {
        addInhabitant(visitor);
    }

    public synchronized List<Lifeform> getInhabitants() {
        return new ArrayList<Lifeform>(inhabitants);
    }

    public void addListener(EnvironmentListener v) {
        listeners.add(v);
    }

    public synchronized void removeInhabitant(Lifeform peer) {
        // The peer leaves the list in either case, but its environment link is cleared, which
        // returns it to the homeless shelter, only when that link points here.
        if(peer.getEnvironment() != this) {
            logSurprise("removeInhabitant: " + peer + " is part of different environment: " + peer.getEnvironment());
        } else {
            peer.setEnvironment(null);
            logActivity("Removing inhabitant: " + peer);
        }
        inhabitants.remove(peer);
    }

    /**
     * Overrides Lifeform.release: it only logs and adds the peer, with no introduction and no
     * release listeners.
     */
    public void release(Lifeform peer) {
        logActivity("Releasing: " + peer);
        addInhabitant(peer);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return StringUtil.notEmpty(name) ? name : super.toString();
    }

    public void add(Lifeform inhabitant) {
        addInhabitant(inhabitant);
    }

    @Override
    protected void idleImpl() {
        super.idleImpl();
        idleInhabitants();
    }

    @Override
    public TimeService getTimeService() {
        return timeService;
    }

    public void setTimeService(TimeService timeService) {
        this.timeService = timeService;
    }

	

	// leadership
    
	public Lifeform getLeader() {
		return leader;
	}
	
	public void setLeader(Lifeform leader) {
		logActivity("setLeader: " + leader);
		// The first leader stays; null and any later candidate are ignored after logging.
		if(this.leader != null || leader == null)
			return;
		if(!leader.wantsToLead()) {
			logSurprise(leader + " does not want to lead");
			return;
		}

		log("Welcoming as leader: " + leader);
		this.leader = leader;
		// Sets the leader's own flag so its isLeader reports true.
		this.leader.setLeader(true);
	}
    
    // ui
    
    public Icon makeIcon() {
        return new ImageIcon("img/icon_house.gif");
    }
}
