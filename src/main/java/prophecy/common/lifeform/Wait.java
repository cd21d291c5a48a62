/*
 * Activity that, once its lifeform has idled past the given number of seconds, replaces itself
 * with the follow-up activity.
 */
package prophecy.common.lifeform;

/** Wait a specified time, then call another activity */
public class Wait extends Activity {
  /**
   * Stays null until the first idle call, so the clock starts when the lifeform first runs this
   * activity, not at construction.
   */
  private Long startTime;
  private double seconds;
  private Activity followUp;
  private String status;

  public Wait(double seconds, Activity followUp) {
    this.seconds = seconds;
    this.followUp = followUp;
    // The default status is built from the follow-up, e.g. "Waiting 2.0s, then: " plus its status.
    this.status = "Waiting " + seconds + "s, then: " + followUp.getStatus();
  }

  public Wait(String status, double seconds, Activity followUp) {
    this.seconds = seconds;
    this.followUp = followUp;
    this.status = status;
  }

  protected void idleImpl() {
    if (startTime == null)
      startTime = System.currentTimeMillis();
    // This is checked only on idle calls. With seconds = 1.5, the switch happens at the first idle
    // call at least 1500 ms after the first one.
    if (System.currentTimeMillis() >= startTime + seconds * 1000) {
      getLifeform().setActivity(followUp);
    }
  }

  public String getStatus() {
    return status;
  }
}
