/*
 * Hands out disk directories by path without checking that they exist.
 */
package cytaren.superversion.filesystem;

/** The disk of this machine. */
public class RealFileSystem {
    public MutableDirectory getDirectory(String path) {
        return new RealDirectory(path);
    }

    public MutableDirectory getDirectory(java.io.File dir) {
        return getDirectory(dir.getPath());
    }
}
