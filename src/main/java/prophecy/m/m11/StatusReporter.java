/*
 * Reports a lifeform's current status as a single line, writing into a fresh Typewriter on every
 * call.
 */
package prophecy.m.m11;

import prophecy.common.lifeform.Lifeform;
import prophecy.m.m02.Typewriter;
import prophecy.m.m09.Reporter;

public class StatusReporter implements Reporter
	{
	private Lifeform lifeform;

	public StatusReporter(Lifeform lifeform) {this.lifeform = lifeform;}

	public Typewriter writeReport()
		{
		Typewriter typewriter = new Typewriter();
		typewriter.addLine(lifeform.getStatus());
		return typewriter;
		}
	}
