/*
 * Holds an ordered list of Steps and answers progress questions by scanning their done flags: how
 * many are done, which is the first not done, and whether all are. Nothing is cached, so each
 * query reflects the steps' current state.
 */
package prophecy.m.m25;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Steps {

  private List<Step> steps = new ArrayList<Step>();

  // -----------------------------------------------------------------------------------------------------------------------

  public Steps(Step... steps) {
    // Keeps the given steps in argument order; with no arguments the list starts empty.
    this.steps.addAll(Arrays.asList(steps));
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void add(Step step) {
    steps.add(step);
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public int size() {
    return steps.size();
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public int getNumberOfStepsDone() {
    int done = 0;
    for (Step step : steps) {
      if (step.isDone()) {
        done++;
      }
    }
    return done;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public Step getFirstIncompleteStep() {
    // Returns the earliest step not yet done in insertion order, or null when every step is done
    // or the list is empty.
    for (Step step : steps) {
      if (!step.isDone()) {
        return step;
      }
    }
    return null;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public boolean isDone() {
    // An empty list counts as done, since 0 equals 0.
    return getNumberOfStepsDone() == steps.size();
  }

  // -----------------------------------------------------------------------------------------------------------------------

}
