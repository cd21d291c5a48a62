/*
 * An event carrying a sequence of state values for analysis. Analysers attach sequence models to
 * it, and each addition fires the trigger so that listeners learn of the new model.
 */
package prophecy.n.n01.subject3;

import cytaren.util.Lizt;
import cytaren.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Trigger;
import prophecy.t.t12.Event;

public class SequenceAnalysisRequest
  extends Event
{
  private Lizt<String> sequence;
  private List<SequenceModel> models= new ArrayList();
  private Trigger newModelTrigger= new Trigger();

  public SequenceAnalysisRequest(List<String> sequence) {
    this.sequence= new Lizt(sequence);
  }

  public Lizt<String> getSequence() {
    return sequence;
  }
  
  public String toString() {
    return ObjectUtil.nice(getClass()) + " " +  ObjectUtil.nice(sequence);
  }

  public void addModel(SequenceModel model) {
    models.add(model);
    // The model is added before the trigger fires, so listeners already see it in getModels.
    newModelTrigger.trigger();
  }

  public List<SequenceModel> getModels() {
    return models;
  }

  public Trigger getNewModelTrigger() {
    return newModelTrigger;
  }
}
