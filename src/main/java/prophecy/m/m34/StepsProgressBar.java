package prophecy.m.m34;

import cytaren.util.SwingTimerHelper;

import javax.swing.JProgressBar;

import prophecy.m.m25.Step;
import prophecy.m.m25.Steps;

/**
 * Shows how many of the steps are done, and the step now running. Steps tells no one of its
 * progress, so the bar looks again every 100 ms while it is showing.
 */
public class StepsProgressBar extends JProgressBar {
  private Steps steps;

  public StepsProgressBar(Steps steps) {
    this.steps = steps;
    setStringPainted(true);
    // Filled once now, so the bar is right before the first timer tick.
    update();
    new SwingTimerHelper(new Runnable() {
      public void run() {
        update();
      }
    }, 100).installOn(this);
  }

  private void update() {
    // Maximum and value are read again on every tick.
    setMaximum(steps.size());
    setValue(steps.getNumberOfStepsDone());
    Step step = steps.getFirstIncompleteStep();
    // No incomplete step left means all steps are done.
    setString(step == null ? "Done" : step.getDescription() + "...");
  }
}
