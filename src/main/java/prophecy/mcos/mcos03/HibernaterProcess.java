/*
 * Process that freezes a whole process array in one step and records the outcome. Main starts it
 * inside the array it freezes and polls done until a success or failure Result appears. It then
 * ends itself.
 */
package prophecy.mcos.mcos03;

import cytaren.util.NoResult;
import cytaren.util.Result;

import prophecy.common.FrozenObject;
import prophecy.common.Var;
import prophecy.mcos.mcos01.ProcessImpl;
import prophecy.mcos.mcos02.ProcessArray;

public class HibernaterProcess extends ProcessImpl {
	private ProcessArray array;
	private Var<Result<FrozenObject>> result = new Var<Result<FrozenObject>>();
	
	public HibernaterProcess(ProcessArray array) {
		super();
		this.array = array;
	}
	
	/**
	 * Any Throwable from freezing is stored as a NoResult instead of escaping the step, so done
	 * still turns true and the polling caller stops waiting.
	 */
	public void step() {
		try {
			FrozenObject frozenObject = array.freeze();
			result.set(new Result<FrozenObject>(frozenObject));
		} catch(Throwable t) {
			result.set(new NoResult<FrozenObject>(t));
		}
		diePeacefully();
	}
	
	public Result<FrozenObject> getResult() {
		return result.get();
	}
	
	/**
	 * True once step has stored either outcome; before the first step the Var is still null.
	 */
	public boolean done() {
		return result.get() != null;
	}
	
	/**
	 * Freezes as an EmptyProcess, so a restored session gets an empty process here, not another
	 * hibernater.
	 */
	public FrozenObject freeze() {
		return new EmptyProcess().freeze();
	}
}
