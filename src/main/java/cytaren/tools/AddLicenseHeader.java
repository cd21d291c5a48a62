/*
 * Walks a directory tree and makes each .java file start with a given header. scan descends into
 * folders, checkFile rebuilds each file as the header plus its body with any known header removed,
 * and a file whose text would change is either rewritten or only reported, depending on execute.
 * Old headers and the execute flag must be set before scan, since both are read while it runs.
 */
package cytaren.tools;

import cytaren.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddLicenseHeader {

    private String header;

    /**
     * False by default, so a scan only reports files and changes nothing until setExecute(true) is
     * called.
     */
    private boolean execute;

    /**
     * Tried in the order they were added; the first one that prefixes the file is the one removed.
     */
    private List<String> oldHeaders = new ArrayList<>();

    public AddLicenseHeader(String header) {
        this.header = header;
    }

    public void scan(File dir) throws IOException {
        // listFiles gives null when dir is not a readable directory, and the loop then throws
        // NullPointerException.
        for (File f : dir.listFiles()) {
            // Folders whose names start with "." are skipped along with everything inside them.
            if (f.isDirectory() && !f.getName().startsWith(".")) {
                scan(f);
            } else if (f.isFile() && f.getName().endsWith(".java")) {
                checkFile(f);
            }
        }
    }

    private void checkFile(File file) throws IOException {
        String contents = FileUtil.loadTextFile(file.getPath());
        // With header "H\n": a file "H\nclass A" strips to "class A" and rebuilds to the same
        // text, so it is left alone; with old header "O\n", a file "O\nclass A" becomes "H\nclass
        // A" and is updated; a file with no header gets "H\n" prepended.
        String newContents = header+stripHeader(contents);
        if (!contents.equals(newContents)) {
            if (execute) {
                FileUtil.saveTextFile(file.getPath(), newContents);
            } else {
                System.out.println("Needs license update: "+file.getPath());
            }
        }
    }

    private String stripHeader(String contents) {
        // The current header is checked first, so a file that is already up to date is never
        // matched against the old headers.
        if (contents.startsWith(header)) {
            return contents.substring(header.length());
        } else {
            for (String oldHeader : oldHeaders) {
                if (contents.startsWith(oldHeader)) {
                    System.out.println("Old header found");
                    return contents.substring(oldHeader.length());
                }
            }
        }
        // No known header was found, so the whole text is kept as the body and the new header goes
        // in front of it.
        return contents;
    }

    public boolean isExecute() {
        return execute;
    }

    public void setExecute(boolean execute) {
        this.execute = execute;
    }

    public void addOldHeader(String header) {
        oldHeaders.add(header);
    }
}
