/*
 * Opens the main window around a LabAssistant, then has it run its test cycle on ToLines.
 */
package prophecy.m.m17;

import prophecy.common.lifeform.ProphecyEnv;
import prophecy.m.m16.ToLines;

public class M17 {

	public static void main(String[] args) {
		LabAssistant labAssistant = new LabAssistant(); 
		ProphecyEnv env =
			new ProphecyEnv("M17: Unknown Life Form", labAssistant);
		env.showMainFrame();
		labAssistant.test(ToLines.class);
	}
}
