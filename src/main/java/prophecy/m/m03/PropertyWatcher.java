/*
 * Pairs a property name with a BaseWatcher of Object and forwards each fed value to that watcher.
 */
package prophecy.m.m03;

import prophecy.m.m02.BaseWatcher;

public class PropertyWatcher {
private String propertyName;
private BaseWatcher<Object> watcher;

public PropertyWatcher(String propertyName) {
  this.propertyName = propertyName;
  watcher = new BaseWatcher<Object>();
  }

public void feed(Object value) {
  watcher.feed(value);
  }
}
