/*
 * Declares a single method for objects that can report the ObjectURL under which they are
 * reachable.
 */
package prophecy.t.t03;

import prophecy.common.socket.ObjectURL;

public interface HasURL {
	// -------------------------------------------------------------------------------------------
	ObjectURL getURL();

	// -------------------------------------------------------------------------------------------
}
