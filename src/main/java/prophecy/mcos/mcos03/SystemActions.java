/*
 * System menu commands TaskBar invokes; Main implements them by saving, exiting or rebooting.
 */
package prophecy.mcos.mcos03;

public interface SystemActions {
	public void saveSystemState();
	public void shutdown();
	public void restart();
}
