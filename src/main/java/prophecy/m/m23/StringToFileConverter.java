/*
 * Answers conversion tasks from a String to FileSet with a one-file set whose single entry is
 * named ".txt" and holds the string itself.
 */
package prophecy.m.m23;

import prophecy.common.lifeform.Lifeform;

public class StringToFileConverter extends Lifeform {

	public void introduce(ConversionTask task) {
		if (task.getInput() instanceof String && task.getDestinationClass().equals(FileSet.class)) {
			task.setProposedSolution(new FileSet(new FileDesc(".txt", task.getInput())));
		}
	}
}
