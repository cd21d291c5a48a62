/*
 * Starts a background thread on construction that reads the wrapped variable once, sleeps for the
 * delay, reads it again and compares the two strings; the thread runs watch only once.
 */
package prophecy.m.m02;

import cytaren.util.MultiCoreUtil;

import prophecy.common.Var;

/**
 * This class represents watching a stream of values.
 */
public class Watcher1 {
  private Var<String> var;
  private int delay = 250;
  private Model<String> model;

  public Watcher1(Var<String> var) {
    this.var = var;

    new Thread() {
      @Override
      public void run() {
        watch();
      }
    }.start();
  }

  private void watch() {
    String value = var.get();
    MultiCoreUtil.sleep(delay);
    String newValue = var.get();
    if (newValue.equals(value)) {
    }
  }
}
