/*
 * Cycles through three activities. WaitingForWork takes an unclaimed CloneRequest it is introduced
 * to, and process claims it and switches to Cloning. Cloning runs once and hands over to a Wait
 * labelled Done, which then returns to WaitingForWork.
 */
package prophecy.m.m11;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.Wait;

public class Cloner extends Lifeform
	{
	public Cloner()
		{
		setActivity(new WaitingForWork());
		}

	public class WaitingForWork extends Activity
		{
		public void introduce(Lifeform lifeform)
			{
			super.introduce(lifeform);

			if (lifeform instanceof CloneRequest)
				{
				CloneRequest cloneRequest = (CloneRequest) lifeform;
				// Requests already claimed by a processor are ignored, so a claimed request is not
				// processed again.
				if (cloneRequest.getProcessedBy().isSomebody() == false)
					Cloner.this.process(cloneRequest);
				}
			}
		}

	private void process(CloneRequest cloneRequest)
		{
		// TODO clone cloneRequest.getOriginal() and send back the clone

		cloneRequest.setProcessedBy(this);
		setActivity(new Cloning());
		}

	public class Cloning extends Activity
		{
		protected void runOnce()
			{
			// 2. is passed to Wait along with WaitingForWork as the activity that follows.
			Cloner.this.setActivity(new Wait("Done", 2., new WaitingForWork()));
			}
		}

	}
