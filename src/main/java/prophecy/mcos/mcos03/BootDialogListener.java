/*
 * Receives the boot dialog's choice: 0 for a new session, 1 to continue.
 */
package prophecy.mcos.mcos03;

public interface BootDialogListener {
	public void selectionMade(int selection);
}
