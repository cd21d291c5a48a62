package cytaren.superversion.filesystem;

/** A file in a directory of some file system. */
public interface File {
    /**
     * Only the last part of the path, without the directory.
     */
    String getName();

    /** Reads the file. */
    FileContents getContents();
}
