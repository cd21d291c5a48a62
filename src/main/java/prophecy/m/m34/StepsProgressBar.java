package prophecy.m.m34;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JProgressBar;
import javax.swing.Timer;

import prophecy.m.m25.Step;
import prophecy.m.m25.Steps;

/**
 * Shows how many of the steps are done, and the step now running. Steps tells no one of its
 * progress, so the bar looks again every 100 ms.
 */
public class StepsProgressBar extends JProgressBar {
  private Steps steps;

  public StepsProgressBar(Steps steps) {
    this.steps = steps;
    setStringPainted(true);
    update();
    new Timer(100, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        update();
      }
    }).start();
  }

  private void update() {
    setMaximum(steps.size());
    setValue(steps.getNumberOfStepsDone());
    Step step = steps.getFirstIncompleteStep();
    setString(step == null ? "Done" : step.getDescription() + "...");
  }
}
