package prophecy.mcos.mcos05;

import java.lang.ref.WeakReference;

import prophecy.mcos.mcos01.Process;

/** Information about a process running in McOs, returned by {@link PTaskReporter} process 
 * to GUI object responsible for displaying it ({@link GPTaskMonitor}).<br>
 * Contains weak reference to the actual {@link Process} object, to (usually later) do deeper inspection.
 */ 
public class TaskInfo {

  public long id;
  public String name;
  public String mainClass;

  /**
   * Null until setProcess is called; cleared once the process is collected.
   */
  private WeakReference<Process> processRef;

  public TaskInfo(long id, String name) {
    this.id = id;
    this.name = name;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getMainClass() {
    return mainClass;
  }

  public void setProcess(Process p) {
    processRef = new WeakReference<Process>(p);
  }

  /**
   * Returns null if no process was set or if it has since been collected.
   */
  public Process getProcess() {
    return processRef == null ? null : processRef.get();
  }

}
