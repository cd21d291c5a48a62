/*
 * Exposes a remembered name and size, plus a Long model for free space.
 */
package prophecy.m.m03;

import prophecy.m.m02.Model;

public interface IDiskWatcher {
	String getRememberedName();

	Long getRememberedSize();

	Model<Long> getFreeSpaceModel();
}
