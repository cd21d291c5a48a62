package prophecy.common.lifeform;

/**
 * Source of the current Time. RealTimeService, for one, counts seconds from its own creation.
 */
public interface TimeService {
  /** Return the current time */
  Time getCurrentTime();
}
