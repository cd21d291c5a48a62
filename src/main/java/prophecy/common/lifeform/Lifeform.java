/*
 * Base unit of the simulation. Each lifeform gets a unique numeric id, an in-memory log, a status
 * string, at most one environment and at most one current activity. An environment drives it by
 * calling idle repeatedly, which runs runOnce a single time, then the activity, then idleImpl.
 * Optional per-instance add-ons such as the icon, release listeners and smart introduction live in
 * an Extensions map keyed by class. While a lifeform has no environment it is registered with the
 * global homeless shelter, and the constructor and setEnvironment keep that registration current.
 */
package prophecy.common.lifeform;

import cytaren.util.Errors;
import cytaren.util.Lizt;
import cytaren.util.Logger;
import cytaren.util.ObjectUtil;
import cytaren.util.Randomizer;
import cytaren.util.RealRandomizer;
import cytaren.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

import prophecy.common.Flag;
import prophecy.common.Prophecy;
import prophecy.common.Visualizable;
import prophecy.m.m14.Failure;
import prophecy.m.m20.ReleaseListener;

public class Lifeform implements Visualizable {
	/**
	 * Shared by all instances and touched only by newID under the class lock, so ids start at 1
	 * and never repeat within a run.
	 */
	private static long objectCounter = 0; 

    private final long objectID;
    private Date birthdate = new Date();
	protected Logger logger;
	private String status = "new";
    private Environment environment = null;
    /**
     * One randomizer shared by every lifeform and reached through getRandomizer.
     */
    private static Randomizer randomizer = new RealRandomizer();
    private Flag retirementFlag = new Flag();
	/**
	 * Accumulated idle time in seconds, fed by the environment after each idle call.
	 */
	private double cpuTime;
    /**
     * Replace this only through setActivity, which keeps the activity's back-reference in step.
     */
    protected Activity activity;
    private List<LogEntry> log;
    private boolean isLeader;
    private Extensions extensions = new Extensions();
    private List<Object> attachments = new ArrayList<Object>();
    /**
     * Guards runOnce so that it fires on the first idle call only.
     */
    private boolean ranOnce;

    public Lifeform() {
        objectID = newID();
        // The same list is handed to the MemoryLogger, so getLog returns the entries written
        // through the default logger; after setLogger the list stops growing.
        log = new ArrayList<LogEntry>();
        logger = new MemoryLogger(log);
        initSmartIntroduce();
        logger.log("Object created");

        // A new lifeform has no environment yet, so it starts out registered as homeless until
        // setEnvironment places it.
        Prophecy.getGlobalCommunityServices().getHomelessShelter().add(this);
    }

    private void initSmartIntroduce() {
        SmartIntroduce smi = new SmartIntroduce(getClass());
        // The extension is stored only when methods were found, so introduce can skip it with a
        // null check.
        if(smi.getMethodCount() != 0) {
            extensions.put(SmartIntroduce.class, smi);
        }
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    private synchronized static long newID() {
        return ++objectCounter;
    }

    public ObjectID getObjectID() {
    	// Builds a fresh ObjectID around the numeric id on each call.
    	return new ObjectID(objectID); 
    }

    public Logger getLogger() {
        return logger;
    }

    public String getStatus() {
    	return status;
	}

	public void setStatus(String status) {
		// Logs only real changes, so setting the same status twice writes one entry.
		if(!ObjectUtil.equal(status, this.status)) {
			this.status = status;
			log("Status: " + status);
		}
	}
    public void logSurprise(Object message) {
        logger.logSurprise(ObjectUtil.nice(message));
    }

    public void logActivity(String message) {
        logger.logActivity(message);
    }

    public void log(String message) {
        logger.log(message);
    }

    public void logConfirmation(String message) {
        logger.logConfirmation(message);
    }

    public void invokeLater(Runnable runnable) {
		// Starts the task on a new thread immediately, with no ordering relative to other calls.
		new Thread(runnable).start();
	}

    protected void idleImpl() {
    }
    
    public final void idle() {
        if(!ranOnce) {
            ranOnce = true;
            try {
                runOnce();
            } catch (Throwable e) {
                // A runOnce failure is recorded in the status through error, and idling continues.
                error(e);
            }
        }

        if(activity != null) {
            try {
                activity.idle();
            } catch (Throwable e) {
                // Activity failures go to Errors.add without changing the status.
                Errors.add(e);
            }
        }
        
        // This call is not wrapped, so exceptions from idleImpl reach the caller;
        // Environment.idleInhabitants catches them.
        idleImpl();
    }

    protected void runOnce() {
    }

    public void introduce(Lifeform newPeer) {
        // The activity sees the new peer before any smart introduction.
        if(activity != null) {
            activity.introduce(newPeer);
        }

        SmartIntroduce smartIntroduce = extensions.get(SmartIntroduce.class);
        if(smartIntroduce != null) {
            smartIntroduce.introduce(this, newPeer);
        }
    }

    public Environment getEnvironment() {
		return environment;
	}

	public void setEnvironment(Environment newEnvironment) {
        // Only changes between having no environment and having one touch the shelter. A move
        // straight from one environment to another leaves the shelter alone, so a lifeform is in
        // the shelter exactly while its environment is null.
        if(environment == null && newEnvironment != null) {
            Prophecy.getGlobalCommunityServices().getHomelessShelter().remove(this);
        } else if(environment != null && newEnvironment == null) {
            Prophecy.getGlobalCommunityServices().getHomelessShelter().add(this);
        }
        environment = newEnvironment;
	}

	public static Randomizer getRandomizer() {
		return randomizer;
	}
	
	public void release(Lifeform L) {
	    // Requires an environment. L is added to it and introduced to this lifeform, and then each
	    // release listener gets its own ReleaseEvent; a failing introduce or listener is recorded
	    // and does not stop the rest.
	    if(environment == null) {
	        logSurprise("Can't release " + L + ", no environment");
        } else {
            logActivity("Releasing " + L);
            environment.addInhabitant(L);
            try {
                introduce(L);
            } catch (Throwable e) {
                Errors.add(e);
            }
            for (ReleaseListener listener : getReleaseListeners()) {
                try {
                    listener.lifeformReleased(new ReleaseEvent(this, L));
                } catch (Throwable e) {
                    Errors.add(e);
                }
            }
        }
	}

	public String getAgeAsText() {
		// The age in milliseconds is truncated to whole minutes: 150000 ms becomes 150 seconds and
		// then 2 minutes.
		long dt = new Date().getTime() - getBirthdate().getTime();

		dt /= 1000;
		dt /= 60;
    	return StringUtil.n((int) dt, "minute");
	}

	public Date getBirthdate() {
		return birthdate;
	}

	public void retire() {
        retirementFlag.raise();
	}

    public Flag getRetirementFlag() {
        return retirementFlag;
    }

    @Override
    public String toString() {
        return ObjectUtil.niceify(this, super.toString());
    }

	public void addCPUTime(long ms) {
		// Converts milliseconds to seconds, so 250 ms adds 0.25.
		cpuTime += ms * 0.001;
	}

	public double getCpuTime() {
		return cpuTime;
	}

    public JComponent visualize() {
        return null;
    }

	public void error(Throwable e) {
        // Records the error both in the status text and through Errors.add; the String variant
        // below sets only the status.
        setStatus("Error: " + e);
		Errors.add(e);
	}

	public void error(String error) {
		setStatus("Error: " + error);
	}

    public void setActivity(Activity activity) {
        // Clears the old activity's back-reference so that its done call no longer affects this
        // lifeform.
        if(this.activity != null) {
            this.activity.setLifeform(null);
        }
        this.activity = activity;

        if(activity != null) {
        	// The status starts as the activity's own status text, which by default is
        	// ObjectUtil.nice of the activity.
        	setStatus(activity.getStatus());
            activity.setLifeform(this);
        }
    }

    public Activity getActivity() {
		return activity;
	}

	public List<LogEntry> getLog() {
		return log;
	}

	public boolean isLeader() {
		return isLeader;
	}
    
    public void setLeader(boolean isLeader) {
        this.isLeader = isLeader;
        if(isLeader) log("Now leader");
        else log("No longer leader");
	}
    
    public boolean wantsToLead() {
    	// By default a lifeform refuses to lead, so Environment.setLeader rejects it unless a
    	// subclass overrides this.
    	return false;
    }
    
    // ui related ----------------------------

	public Icon getIcon() {
		// The icon is built lazily on first request and cached under Icon.class. If makeIcon
		// returns null nothing is stored, so makeIcon runs again on the next call.
		if(extensions.get(Icon.class) == null) {
			try {
	        	setIcon(makeIcon());
			} catch(Throwable e) {
				error(e);
			}
		}
		
		return extensions.get(Icon.class);
	}
	
	public Icon makeIcon() {
		return null;
	}

    public void setIcon(Icon icon) {
        extensions.put(Icon.class, icon);
    }

    public boolean isSomebody() {
        // Nobody overrides this to return false.
        return true;
    }

    public List<Lifeform> getPeers() {
        // Returns a copy of the environment's inhabitants, which includes this lifeform itself, or
        // an empty list when there is no environment.
        return environment == null ? new ArrayList<Lifeform>() : environment.getInhabitants();
    }

    public <A> List<A> getPeers(Class<A> type) {
        ArrayList<A> list = new ArrayList<A>();
        for (Lifeform peer : getPeers()) {
            // Filters by runtime type, so subclasses of the given type match too.
            if(type.isInstance(peer)) {
                list.add((A) peer);
            }
        }
        return list;
    }

    public List<String> getDefiningProperties() {
        return Lizt.of();
    }

    public List<String> getCoreFunctions() {
        return Lizt.of();
    }

    public boolean isRetired() {
        // Reads the flag raised by retire; Cleaner and the LiveEnvironment idle loop both check
        // it.
        return retirementFlag.isUp();
    }

    public boolean hasAttachment(Class type) {
        for (Object attachment : attachments) {
            if(type.isInstance(attachment)) {
                return true;
            }
        }
        return false;
    }

    public void addAttachment(Object attachment) {
        attachments.add(attachment);
    }

	public String getShortenedClassName() {
		return ObjectUtil.shortenClassName(getClass().getName());
	}

    public Time getCurrentTime() {
        TimeService timeService = getTimeService();
        // Returns null when there is no environment or the environment has no time service.
        return timeService == null ? null : timeService.getCurrentTime();
    }

    public TimeService getTimeService() {
        return environment == null ? null : environment.getTimeService();
    }

    public void addReleaseListener(ReleaseListener listener) {
        ReleaseListeners listeners = extensions.get(ReleaseListeners.class);
        // The listener container is created on first use and kept in extensions; until then
        // getReleaseListeners returns an empty list.
        if(listeners == null) {
            extensions.put(ReleaseListeners.class, listeners = new ReleaseListeners());
        }
        listeners.add(listener);
    }

    private List<ReleaseListener> getReleaseListeners() {
        ReleaseListeners listeners = extensions.get(ReleaseListeners.class);
        return listeners == null ? new ArrayList<ReleaseListener>() : listeners;
    }

    public void fail(Throwable e) {
        // Logs the problem and then always throws Failure, so the caller never continues past this
        // call.
        logSurprise(e);
        throw new Failure(ObjectUtil.nice(e));
    }

    public void fail(String message) {
        logSurprise(message);
        throw new Failure(message);
    }

}
