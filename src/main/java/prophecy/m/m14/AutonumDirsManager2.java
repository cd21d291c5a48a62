/*
 * Tool that scans its directory during initialization for subdirectories named by integers. It
 * keeps one AutonumDir per such subdirectory in a list sorted by ID, so the last entry has the
 * highest ID. createNew returns null.
 */
package prophecy.m.m14;

import cytaren.util.SortedList;
import cytaren.util.StringUtil;

import java.io.File;
import java.util.Comparator;
import java.util.List;

import prophecy.m.m08.AutonumDir;

public class AutonumDirsManager2 extends DirUser {
  
	/** List of all AutonumDirs, sorted by ID */
	private SortedList<AutonumDir> directories;

	public AutonumDirsManager2(String dir) {
		super(dir);
		directories = new SortedList<AutonumDir>(new Comparator<AutonumDir>() {
			public int compare(AutonumDir o1, AutonumDir o2) {
				// Orders by subtracting IDs: for 3 and 7 the result is -4, so 3 sorts first.
				return o1.getID() - o2.getID();
			}
		});
	}

	/** Not implemented; always returns null. */
	public AutonumDir createNew() {
		return null;
	}

	protected void init() throws Exception {
		super.init();
		logActivity("Reading " + dir);
		// The directory is read only after super.init has found it or created it; that call throws
		// a Failure if creation fails.
		File[] directoryList = dir.listFiles();
		for (File directory : directoryList) {
			// Plain files and names that are not integers are skipped.
			if (directory.isDirectory() && StringUtil.isInteger(directory.getName())) {
				Integer id = Integer.valueOf(directory.getName());
				directories.add(new AutonumDir(id, directory));
			}
		}
		log(StringUtil.n(directories.size(), "entry")+" found");
	}

	public List<AutonumDir> getDirectories() {
		return directories;
	}
    
    /** Returns the last directory (one with the highest id number) */
    public AutonumDir getLastDirectory() {
        // Null when no numbered subdirectory was found.
        return directories.isEmpty() ? null : directories.get(directories.size() - 1);
    }
}
