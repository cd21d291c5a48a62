/*
 * Far view of Storage, used by CEditor through its storage slot.
 */
package cytaren.components.playground;

import cytaren.vats.Promise;

public interface Storage_far {
  public Promise<byte[]> read();
  public Promise<Void> write(byte[] data);
}
