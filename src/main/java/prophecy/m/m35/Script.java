/*
 * Keeps commands in the order they were added and fires the trigger after each addition, so
 * whatever listens on the trigger hears about every new command.
 */
package prophecy.m.m35;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Trigger;

public class Script {
	private List<Cmd> commands = new ArrayList();
	private Trigger trigger = new Trigger();
	public List<Cmd> getCommands() {
		return commands;
	}

	public void add(Cmd cmd) {
		commands.add(cmd);
		trigger.trigger();
	}

	public Trigger getTrigger() {
		return trigger;
	}

}
