/*
 * Test tool whose three core functions switch its status between out of order, ready and shutting
 * down, so status displays can be exercised.
 */
package prophecy.m.m14;

import cytaren.util.Lizt;

import java.util.List;

/**
 * Used to test tool status.
 *
 */
public class StatusTestTool extends Tool {

	public void putOutOfOrder() {
		// No exception is attached here.
		setToolStatus(new OutOfOrder(null));
	}

	public void repair() {
		setToolStatus(new Ready());
	}

	public void shutDown() {
		setToolStatus(new ShuttingDown());
	}

	public List<String> getCoreFunctions() {
		return Lizt.of("putOutOfOrder", "repair", "shutDown");
	}
}
