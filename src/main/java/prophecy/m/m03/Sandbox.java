/*
 * Runs IRunnable tasks and records each Throwable they throw instead of letting it propagate; a
 * failed run returns null.
 */
package prophecy.m.m03;

import cytaren.util.IRunnable;

import java.util.ArrayList;
import java.util.List;

public class Sandbox {
private List<Throwable> exceptions = new ArrayList<Throwable>();

public <A> A run(IRunnable<A> runnable) {
  try { return runnable.run(); }
  catch (Throwable e) { exceptions.add(e); return null; }
  }

public List<Throwable> getExceptions() {
  return exceptions;
  }

/**
 * Returns the earliest recorded throwable, or null when none has been caught.
 */
public Throwable getException() {
  return exceptions.isEmpty() ? null : exceptions.get(0);
  }
}
