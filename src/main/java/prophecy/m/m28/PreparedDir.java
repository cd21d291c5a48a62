package prophecy.m.m28;

import java.io.File;

import prophecy.m.m14.Failure;

/**
 * Holds a directory that is checked when constructed and optionally created then.
 */
public class PreparedDir {
	private File dir;
	private boolean autoCreate;

	public PreparedDir (File dir, boolean autoCreate) {
		this.autoCreate = autoCreate;
		this.dir = dir;
		if (!dir.isDirectory())
			notFound();
	}

	private void notFound () {
		// mkdirs' result is ignored; the check that follows catches both a failed create and a
		// plain file at that path.
		if (autoCreate) dir.mkdirs();
		if (!dir.isDirectory()) throw new Failure(dir.getPath() + " is not a directory");
	}

	public File getDir () {
		return dir;
	}
}
