/*
 * A lifeform that remembers a file and shows its path as its status, ignoring null; the file
 * itself is never opened here.
 */
package prophecy.m.m06;

import java.io.File;

import prophecy.common.lifeform.Lifeform;

public class LogWatcher extends Lifeform {
    private File file;

    public LogWatcher() {
        setStatus("No file set");
    }

    public void setFile(File file) {
        if (file == null) {
            return;
        }
        this.file = file;
        setStatus("File set: " + file.getPath());
    }

}
