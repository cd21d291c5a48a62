/*
 * Reads a disk file whole into memory and keeps the java.io.File it was made from for callers that
 * need it.
 */
package cytaren.superversion.filesystem;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/** A file on the disk. */
public class RealFile implements File {
    private final java.io.File file;

    public RealFile(java.io.File file) {
        this.file = file;
    }

    public java.io.File getNativeFile() {
        return file;
    }

    public String getName() {
        return file.getName();
    }

    public FileContents getContents() {
        try {
            // Any I/O failure, including a missing file, comes out unchecked.
            return new FileContents(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
