package prophecy.m.m03;

/**
 * Read-only view of a drive. Both sizes are in bytes.
 */
public interface Disk {

  /**
   * Returns the volume name.
   *
   * @return The volume name.
   */
  String getName();

  /**
   * Returns the file system size.
   *
   * @return File system size (in bytes).
   */
  long getSize();

  /**
   * Returns currently free space available on the drive.
   *
   * @return Free space (in bytes).
   */
  public long getFreeSpace();
}
