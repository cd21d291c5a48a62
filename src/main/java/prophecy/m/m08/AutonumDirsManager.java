/*
 * Tracks the numbered subdirectories of a base directory. The constructor only stores the path and
 * schedules Init. Init then makes sure the base directory exists and loads each subdirectory whose
 * name is an integer into a list ordered by id, which getDirectories and getLastDirectory read.
 */
package prophecy.m.m08;

import cytaren.util.SortedList;
import cytaren.util.StringUtil;

import java.io.File;
import java.util.Comparator;
import java.util.List;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;

public class AutonumDirsManager extends Lifeform {
    private File dir;
    /**
     * The comparator orders entries by ascending id, so getLastDirectory returns the entry with
     * the highest id, or null when there are none.
     */
    private SortedList<AutonumDir> directories = new SortedList<AutonumDir>(
            new Comparator<AutonumDir>() {
                public int compare(AutonumDir o1, AutonumDir o2) {
                    return o1.getID() - o2.getID();
                }
            });

    public AutonumDirsManager(String dir) {
        this.dir = new File(dir);
        setActivity(new Init());
    }

    public AutonumDirsManager(File dir) {
        this(dir.getPath());
    }

    public AutonumDir createNew() {
        return null;
    }

    public class Init extends Activity {
        @Override
        protected void runOnce() {
            // If the base directory can be neither confirmed nor created, Init stops here and the
            // list stays empty.
            if (dir.isDirectory())
                logConfirmation(dir + " exists");
            else if (dir.mkdirs())
                logConfirmation(dir + " created");
            else {
                logSurprise("Could not create " + dir);
                return;
            }

            logActivity("Reading " + dir);
            File[] files = dir.listFiles();
            for (File file : files) {
                // Plain files and names that are not integers are skipped: with children named 3,
                // 10 and notes, entries 3 and 10 are added.
                if (file.isDirectory() && StringUtil.isInteger(file.getName())) {
                    Integer id = Integer.valueOf(file.getName());
                    directories.add(new AutonumDir(id.intValue(), file));
                }
            }
            log(StringUtil.n(directories.size(), "entry") + " found");
        }
    }

    public File getDir() {
        return dir;
    }

    public List<AutonumDir> getDirectories() {
        return directories;
    }

    public AutonumDir getLastDirectory() {
        return directories.isEmpty() ? null : directories.get(directories
                .size() - 1);
    }
}
