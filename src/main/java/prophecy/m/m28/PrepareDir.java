package prophecy.m.m28;

import java.io.File;

import prophecy.common.lifeform.Lifeform;

/**
 * A Lifeform that ensures a directory exists, logging whether it was found or created and failing
 * otherwise.
 */
public class PrepareDir extends Lifeform {
	public void prepareDir (String dirPath) {
		File dir = new File(dirPath);
		if (dir.isDirectory())
			logConfirmation(dir + " exists");
		else if (dir.mkdirs())
			logConfirmation(dir + " created");
		else
			fail("Could not create " + dir);
	}
}
