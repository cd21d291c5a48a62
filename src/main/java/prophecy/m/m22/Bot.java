package prophecy.m.m22;

import cytaren.util.AnalogSet;
import cytaren.util.Tree;

import java.util.List;

/**
 * Contract between a bot and its GUI: time and user input go in, buffered output lines come out.
 */
public interface Bot {
	/**
	 * Time passes.
	 */
	public void timePasses(AnalogSet<Tree> stuffThatHitThePark, double amount);

	/**
	 * The user said something.
	 */
	public void userSays(String sentence);

	/**
	 * Get and clear the bot output buffer.
	 */
	public List<String> getAndClearOutput();
}
