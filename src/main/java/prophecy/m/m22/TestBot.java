/*
 * Minimal Bot that ignores time and user input. Its only output is the "hello" queued at
 * construction, which the first getAndClearOutput call returns; later calls return empty lists.
 */
package prophecy.m.m22;

import cytaren.util.AnalogSet;
import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.List;

public class TestBot implements Bot {
	private List<String> outputBuffer = new ArrayList();

	public TestBot() {
		outputBuffer.add("hello");
	}

	@Override
	public void timePasses(AnalogSet<Tree> stuffThatHitThePark, double amount) {
	}

	@Override
	public void userSays(String sentence) {
	}

	@Override
	public List<String> getAndClearOutput() {
		List<String> output = outputBuffer;
		// Swaps in a fresh list rather than clearing the old one, so the list returned to the
		// caller keeps its contents.
		outputBuffer = new ArrayList();
		return output;
	}
}
