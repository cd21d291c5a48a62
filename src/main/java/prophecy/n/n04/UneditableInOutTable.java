/*
 * Shows InOutPair rows in a two-column SexyTable, where the Input column reads each pair's input
 * and the Output column reads its output.
 */
package prophecy.n.n04;

import prophecy.common.gui.SexyColumn;
import prophecy.common.gui.SexyTable;

public class UneditableInOutTable extends SexyTable<InOutPair> {
	public UneditableInOutTable() {
		super();
		setColumns(new ColIn(), new ColOut());
	}

	private class ColIn extends SexyColumn<InOutPair> {
		public String getName() { return "Input"; }

		/**
		 * The row index is ignored; the cell comes from the pair alone.
		 */
		public Object getCell(int row, InOutPair part) {
			return part.getInput();
		}
	}

	private class ColOut extends SexyColumn<InOutPair> {
		public String getName() { return "Output"; }

		public Object getCell(int row, InOutPair part) {
			return part.getOutput();
		}
	}
}
