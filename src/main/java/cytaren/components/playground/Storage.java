/*
 * Byte storage whose reads and writes complete later through promises.
 */
package cytaren.components.playground;

import cytaren.vats.Promise;

public interface Storage {
  public Promise<byte[]> read();
  public Promise<Void> write(byte[] data);
}
