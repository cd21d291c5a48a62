/*
 * Receives the new queue length after each enqueue and each removed item.
 */
package cytaren.vats;

public interface VatListener {
	void queueSizeChanged(int size);
}
