/*
 * Implements Disk over a java.io.File path, reporting the path as the name and File's total and
 * free space in bytes.
 */
package prophecy.m.m03;

import java.io.File;

public class RealDisk implements Disk {
private File file;

public RealDisk(String path) {
  file = new File(path);
  }

public String getName() {
  return file.getPath();
  }

/**
 * Any reflection failure, including a missing method, is rethrown wrapped in a RuntimeException.
 */
public long getSize() {
  // The disk space accessors are looked up reflectively
  try { return (Long) file.getClass().getMethod("getTotalSpace").invoke(file); }
  catch (Exception e) { throw new RuntimeException(e); }
  }

public long getFreeSpace() {
  try { return (Long) file.getClass().getMethod("getFreeSpace").invoke(file); }
  catch (Exception e) { throw new RuntimeException(e); }
  }
}
