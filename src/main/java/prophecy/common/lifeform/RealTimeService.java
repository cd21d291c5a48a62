/*
 * Measures time as seconds since this service was created; 2500 ms after creation it returns
 * Time(2.5).
 */
package prophecy.common.lifeform;

/** Service with real time */
public class RealTimeService implements TimeService {
  private long startTime = System.currentTimeMillis();

  public Time getCurrentTime() {
    long time = System.currentTimeMillis();
    return new Time((time - startTime) * 0.001);
  }

}
