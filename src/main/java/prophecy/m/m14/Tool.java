package prophecy.m.m14;

import cytaren.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;

/**
 * A Tool cannot work without an initialization, so the activity which
 * performs the initialization is hard-wired in this class. Subclasses
 * override init() to do the actual work.
 */
public class Tool extends Lifeform {

	/**
	 * Status of Tool. A tool is by default in Initializing state, and will
	 * quickly switch to Ready once initialized.
	 */
	private ToolStatus toolStatus = new Initializing();

	public Tool() {
		// Every tool starts with the Init activity, so init runs without the caller starting it.
		setActivity(new Init());
	}

	public boolean isReady() {
		return toolStatus instanceof Ready;
	}

	/** Used to set the status of the tool, e.g. when a failure occurs. */
	protected void setToolStatus(ToolStatus toolStatus) {
		this.toolStatus = toolStatus;
		setStatus(ObjectUtil.nice(toolStatus));
	}

	public ToolStatus getToolStatus() {
		return toolStatus;
	}

	// ================
	// = Functionality =
	// ================

	/**
	 * Get a list of functionality this tool provides, as gathered by
	 * collectFunctions. Fails if the tool is not ready.
	 */
	public final List<Function> getFunctions() {

		// Functions are only collected from a tool that finished init.
		if (!isReady()) throw new RuntimeException("Tool not ready");

		List<Function> result = new ArrayList<Function>();
		collectFunctions(result);
		return result;
	}

	/**
	 * Collect functions provided by this tool. This method must call
	 * collectFunctions() in base class!
	 */
	protected void collectFunctions(List<Function> l) {}

	// ==============
	// Initialization
	// ==============

	public class Init extends Activity {
		protected void runOnce() {
			// Any throwable from init, including errors, leaves the tool OutOfOrder with the cause
			// kept instead of stopping the activity.
			try {
				Tool.this.init();
				// Move to ready state
				Tool.this.setToolStatus(new Ready());
			} catch (Throwable e) {
				Tool.this.logSurprise(e);
				Tool.this.setToolStatus(new OutOfOrder(e));
			}
		}
	}

	protected void init() throws Exception {}

	/**
	 * Forces Ready without running init.
	 */
	public void ready() {
		setToolStatus(new Ready());
	}

}
