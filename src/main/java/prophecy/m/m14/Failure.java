/*
 * Unchecked exception whose message is either given directly or derived from an attached info
 * object.
 */
package prophecy.m.m14;

import cytaren.util.ObjectUtil;

public class Failure extends RuntimeException {

	private Object info;

	public Failure(String msg) {
		super(msg);
	}

	public Failure(Object info) {
		super(ObjectUtil.nice(info));
		this.info = info;
	}

	public Object getInfo() {
		return info;
	}
}
