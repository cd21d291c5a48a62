package prophecy.m.m14;

import javax.swing.Icon;

import prophecy.common.Prophecy;
import prophecy.common.lifeform.Lifeform;

/**
 * This lifeform renders an icon which represents the status of a Tool.
 * Whenever the status of the tool changes, this icon will be updated - whenever
 * the lifeform performs an idle operation ;-)
 * <p>
 * A smiling face means ready
 * <p>
 * A ghosty face means shutting down
 * <p>
 * A flat face means out-of-order
 * <p>
 * Nothing (null icon) when there is no tool connected or it is initializing
 */
public class ToolIcon extends Lifeform {

	/** Tool whose status is being displayed */
	private Tool tool;

	private ToolStatus lastStatus;

	/**
	 * Constructor
	 * 
	 * @param tool can be null for the initial state (before connection exists)
	 */
	public ToolIcon(Tool tool) {
		this.tool = tool;
	}

	// ============
	// = Display =
	// ============

	public Icon makeIcon() {
		// No connected tool means no icon; Initializing and unknown statuses also give null.
		if (tool == null) return null;
		ToolStatus status = tool.getToolStatus();
		if (status instanceof Ready) return Prophecy.happyIcon();
		if (status instanceof OutOfOrder) return Prophecy.flatIcon();
		if (status instanceof ShuttingDown) return Prophecy.ghostIcon();
		return null;
	}

	public Tool getTool() {
		return tool;
	}

	@Override
	protected void idleImpl() {
		super.idleImpl();
		// Clear the icon on status change so it gets rebuilt
		if (tool != null && tool.getToolStatus() != lastStatus) {
			lastStatus = tool.getToolStatus();
			// Clearing the icon leaves it to be rebuilt from makeIcon for the new status.
			setIcon(null);
		}
	}

}
