/*
 * Each step copies the id, name and runtime class name of every process in the given process array
 * into a new list of TaskInfo, stores that list in the report variable, then idles. Until both
 * setters have been called, a step only idles.
 */
package prophecy.mcos.mcos05;

import cytaren.util.Lizt;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Var;
import prophecy.mcos.mcos01.Process;
import prophecy.mcos.mcos01.ProcessImpl;
import prophecy.mcos.mcos02.ProcessArray;

/** This process provides information about processes currently running in McOs. 
 * It outputs this data to a variable. 
 */  
public class PTaskReporter extends ProcessImpl {

  private final double refreshInterval = 0.4;

  private Var<Lizt<TaskInfo>> reportTarget;
  private ProcessArray processArray;

  public PTaskReporter() {
  }

  public Var<Lizt<TaskInfo>> getReportTarget() {
    return reportTarget;
  }

  public void setReportTarget(Var<Lizt<TaskInfo>> reportTarget) {
    this.reportTarget = reportTarget;
  }

  public ProcessArray getProcessArray() {
    return processArray;
  }

  public void setProcessArray(ProcessArray processArray) {
    this.processArray = processArray;
  }

  public void step() {
    // -- write data

    if (processArray != null && reportTarget != null) {

      // A new list is built every step, so a snapshot already stored in the variable is not
      // changed by later steps.
      List<TaskInfo> list = new ArrayList<TaskInfo>();
      Lizt<Process> processes = processArray.getProcesses();

      for (Process process : processes) {
        TaskInfo info = new TaskInfo(process.getId(), process.getName());
        info.setProcess(process);
        // This is the runtime class, so a PTaskReporter process would show up as
        // prophecy.mcos.mcos05.PTaskReporter.
        info.mainClass = process.getClass().getName();
        list.add(info);
      }

      reportTarget.set(new Lizt<TaskInfo>(list));
    }

    // -- idle

    env.idleFor(refreshInterval);
  }

}
