/*
 * Supplies the windows the JVM currently holds as a list, read fresh on each get(); the listener
 * methods do nothing, so callers must poll.
 */
package prophecy.m.m27;

import java.awt.Window;
import java.util.Arrays;
import java.util.Collection;

import prophecy.common.Source;

public class AllWindows implements Source<Collection> {

	public Collection get () {
		return Arrays.asList(Window.getWindows());
	}

	public void addListener (Runnable listener) {
	}

	public void removeListener (Runnable listener) {
	}
}
