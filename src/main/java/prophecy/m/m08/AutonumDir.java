/*
 * A value that pairs a numeric id with the directory whose name gave it.
 */
package prophecy.m.m08;

import java.io.File;

public class AutonumDir {
    private int id;

    private File dir;

    public AutonumDir(int id, File dir) {
        this.dir = dir;
        this.id = id;
    }

    public int getID() {
        return id;
    }

    public File getDir() {
        return dir;
    }
}
