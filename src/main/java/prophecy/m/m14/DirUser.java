package prophecy.m.m14;

import cytaren.util.Lizt;

import java.io.File;
import java.util.List;

/**
 * Prophecy module (= tool) which uses a directory.
 */
public class DirUser extends Tool {

	/** Our directory */
	protected File dir;

	public DirUser(String dir) {
		this(new File(dir));
	}

	public DirUser(File dir) {
		this.dir = dir;
	}

	/**
	 * Initialize this tool, creating the directory passed at construction
	 * time if it does not exist yet.
	 */
	protected void init() throws Exception {
		super.init();
		// An existing directory is reused; otherwise mkdirs also creates missing parents, and
		// failure puts the tool out of order through Init.
		if (dir.isDirectory()) {
			logConfirmation(dir + " exists");
		} else {
			if (!dir.mkdirs()) throw new Failure("Could not create " + dir);
			logConfirmation(dir + " created");
		}
	}

	public File getDir() {
		return dir;
	}

	public List<String> getDefiningProperties() {
		return Lizt.of("dir");
	}
}
