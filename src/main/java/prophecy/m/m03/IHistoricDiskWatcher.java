/*
 * Adds a DateRange lifespan to the remembered name, size and free-space model.
 */
package prophecy.m.m03;

public interface IHistoricDiskWatcher extends IDiskWatcher {
  DateRange getLifespan();
}
