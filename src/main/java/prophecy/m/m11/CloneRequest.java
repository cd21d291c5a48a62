/*
 * A lifeform that asks for its original to be cloned and records which lifeform took the request.
 */
package prophecy.m.m11;

import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.Reference;

public class CloneRequest extends Lifeform
	{
	private Lifeform original;
	private Reference processedBy = new Reference();

	public CloneRequest(Lifeform original) {this.original = original;}
	public Lifeform getOriginal() {return original;}
	public Lifeform getProcessedBy() {return processedBy.get();}
	public void setProcessedBy(Lifeform processor)
		{
		processedBy.set(processor);
		// The status changes only when a real processor is set; clearing the reference leaves the
		// old status in place.
		if (processedBy.isNobody() == false) setStatus("Being processed");
		}
	}
