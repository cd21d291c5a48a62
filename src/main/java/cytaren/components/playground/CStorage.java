/*
 * In-memory storage of a single byte array whose reads and writes resolve after a fixed
 * three-second delay.
 */
package cytaren.components.playground;

import cytaren.components.Component;
import cytaren.vats.Promise;

public class CStorage implements Component, Storage {
  private byte[] data;
  private static final long DELAY = 3000; // ms

  public void connect(String slot, Object facade) {
  }

  public void init() {
  }

  public Object getFacade(String slot) {
    return this;
  }

  public Promise<byte[]> read() {
    // The array held at call time is delivered, null if nothing was written yet.
    return Delayer.fulfillLater(data, DELAY);
  }
  
  public Promise<Void> write(byte[] data) {
    // Stored at once, so a read issued right after sees the new data even before this promise
    // resolves.
    this.data = data;
    return Delayer.fulfillLater(null, DELAY);
  }
}
