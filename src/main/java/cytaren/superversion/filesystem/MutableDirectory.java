package cytaren.superversion.filesystem;

import cytaren.util.Logger;

/** A directory that can be created and written to. Names are relative to the directory. */
public interface MutableDirectory {
    String getPath();

    boolean exists();

    /** Creates the directory and those above it that are missing. */
    void create();

    /**
     * The result may name a directory that doesn't exist yet; nothing is made on disk until create
     * or saveFile.
     */
    MutableDirectory getDirectory(String name);

    File getFile(String name);

    /** Writes the file, replacing one of that name; creates the directory if it is missing. */
    void saveFile(String name, byte[] contents);

    /** What the directory holds now; problems reading it go to the logger. */
    DirectoryContents getContents(Logger logger);
}
