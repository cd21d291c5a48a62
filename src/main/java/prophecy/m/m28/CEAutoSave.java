/*
 * Saves periodically when a change marker reports edits. Every 5000 ms it checks the marker, calls
 * save(), then clears the flag.
 */
package prophecy.m.m28;

import cytaren.util.Errors;
import cytaren.util.SwingTimerHelper;

import java.io.IOException;

import prophecy.m.m27.CExtension;

public class CEAutoSave extends CExtension {
	private CEChangeMarker changeMarker;

	public CEAutoSave (CEChangeMarker changeMarker) {
		this.changeMarker = changeMarker;
	}

	protected void postInstall () {
		new SwingTimerHelper(new Runnable() { public void run () {
			// If save() throws, the error is recorded and markSaved is skipped, so the next tick
			// tries again.
			if (changeMarker.isChanged()) try {
				save();
				changeMarker.markSaved();
			} catch (Throwable e) {
				Errors.add(e);
			}
		}}, 5000).installOn(component);
	}

	/**
	 * Subclasses supply the actual write.
	 */
	public void save () throws IOException {
		// override me
	}
}
