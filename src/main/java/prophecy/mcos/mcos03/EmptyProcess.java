/*
 * A process that ends itself on its first step and freezes to an empty record, which unfreezes
 * into a fresh EmptyProcess.
 */
package prophecy.mcos.mcos03;

import prophecy.common.FrozenObject;
import prophecy.m.m13.Unfreezer;
import prophecy.mcos.mcos01.ProcessImpl;

public class EmptyProcess extends ProcessImpl{
	public void step() {
		diePeacefully();
	}
	
	/**
	 * The payload is empty because an EmptyProcess has no state to restore.
	 */
	public FrozenObject freeze() {
		return new FrozenObject(Unfreeze.class, "");
	}
	
	public static class Unfreeze implements Unfreezer {
		public Object unfreeze(String data) {
			return new EmptyProcess();
		}
	}

}
