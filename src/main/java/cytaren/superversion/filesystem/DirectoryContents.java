package cytaren.superversion.filesystem;

import java.util.List;

/** The files of a directory at the time it was read. */
public class DirectoryContents {
    /**
     * The list is kept as given, not copied, so later changes to it show through getFiles.
     */
    private final List<File> files;

    public DirectoryContents(List<File> files) {
        this.files = files;
    }

    public Iterable<File> getFiles() {
        return files;
    }
}
