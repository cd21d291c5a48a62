/*
 * Supplies the cells of a table that lists lifeforms, one row per Lifeform and one column per name
 * in the constructor's array. Each column name selects which property of the row's lifeform is
 * shown; most cells are text wrapped in an already-fulfilled promise, while the icon column
 * returns the icon itself.
 */
package prophecy.m.m03;

import cytaren.util.ObjectUtil;
import cytaren.util.StringUtil;
import cytaren.vats.FulfilledPromise;

import java.util.List;

import prophecy.common.PromiseBasedTableModel;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.LogEntry;
import prophecy.common.lifeform.MemoryLogger;

/**
 * A table model for displaying a list of lifeform
 */
public class HouseTableModel extends PromiseBasedTableModel<Lifeform> {
	public static final String OBJECT_ID = "Object ID";
	public static final String ICON = "Icon";
	public static final String DESCRIPTION = "Description";
	public static final String STATUS = "Status";
	public static final String LAST_LOG_ENTRY = "Last log entry";
	public static final String CPU_TIME = "CPU Time";

	public HouseTableModel() {
		// The order of this array fixes the column indices getCell receives, so col 0 is the
		// object ID and col 5 is the CPU time.
		super(new String[] { OBJECT_ID, ICON, DESCRIPTION, STATUS, LAST_LOG_ENTRY, CPU_TIME });
	}

	protected int compareRows(Lifeform a, Lifeform b) {
		return 0;
	}

	/**
	 * Any column not matched below keeps the empty text, so the cell is an empty string rather
	 * than null.
	 */
	protected Object getCell(Lifeform object, int row, int col) {
		String text = "";
		String colName = columnNames[col];

		if (colName.equals(OBJECT_ID)) {
			text = String.valueOf(object.getObjectID());
			// For example, a leader with ID 7 shows as "[L] 7".
			if (object.isLeader()) text = "[L] " + text;
		}

		if (colName.equals(ICON)) {
			return object.getIcon();
		}

		if (colName.equals(DESCRIPTION)) {
			text = ObjectUtil.nice(object);
		}

		if (colName.equals(STATUS)) {
			text = object.getStatus();
		}

		// Only a MemoryLogger keeps its entries, so other loggers, or an empty log, leave this
		// cell empty; otherwise the newest entry, the last in the list, is shown.
		if (colName.equals(LAST_LOG_ENTRY) && object.getLogger() instanceof MemoryLogger)
			{
			List<LogEntry> log = ((MemoryLogger) object.getLogger()).getLog();
			if (!log.isEmpty())
				text = log.get(log.size() - 1).getText();
		}

		if (colName.equals(CPU_TIME)) {
			text = StringUtil.formatDouble(object.getCpuTime(), 2) + " s";
		}

		return new FulfilledPromise<Object>(text);
	}
}
