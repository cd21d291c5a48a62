/*
 * Backs the directory interface with java.io.File paths on the local disk. Child directories and
 * files are made by joining a name to this path, without touching the disk. saveFile builds any
 * missing directories before writing. getContents lists only plain files, sorted; a missing
 * directory gives an empty result, and an existing one that can't be listed gives a log line.
 */
package cytaren.superversion.filesystem;

import cytaren.util.Logger;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A directory on the disk. It need not exist yet. */
public class RealDirectory implements MutableDirectory {
    private final java.io.File dir;

    public RealDirectory(String path) {
        dir = new java.io.File(path);
    }

    public String getPath() {
        return dir.getPath();
    }

    public boolean exists() {
        return dir.isDirectory();
    }

    public void create() {
        // mkdirs returns false when it creates nothing, so checking isDirectory first keeps an
        // existing directory from counting as a failure; a plain file at the path fails both
        // checks and throws.
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new UncheckedIOException(new IOException("Can't create directory " + dir));
    }

    public MutableDirectory getDirectory(String name) {
        return new RealDirectory(new java.io.File(dir, name).getPath());
    }

    public File getFile(String name) {
        return new RealFile(new java.io.File(dir, name));
    }

    public void saveFile(String name, byte[] contents) {
        // Lets saveFile write into a directory that doesn't exist yet.
        create();
        try {
            Files.write(new java.io.File(dir, name).toPath(), contents);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The files in name order; subdirectories are left out. A missing directory is empty. */
    public DirectoryContents getContents(Logger logger) {
        List<File> files = new ArrayList<File>();
        java.io.File[] list = dir.listFiles();
        // listFiles gives null for a missing path, a non-directory or an unlisted one; exists()
        // separates the missing case so that only the others are logged.
        if (list == null) {
            if (dir.exists())
                logger.log("Can't list directory " + dir);
        } else {
            // Every entry has the same parent, so java.io.File's path ordering amounts to name
            // order here.
            Arrays.sort(list);
            for (java.io.File f : list)
                if (f.isFile())
                    files.add(new RealFile(f));
        }
        return new DirectoryContents(files);
    }
}
