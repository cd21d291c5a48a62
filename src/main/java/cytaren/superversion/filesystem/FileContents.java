package cytaren.superversion.filesystem;

/** What a file held when it was read. */
public class FileContents {
    /**
     * Not copied in or out, so whoever holds the array can change these contents.
     */
    private final byte[] bytes;

    public FileContents(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
