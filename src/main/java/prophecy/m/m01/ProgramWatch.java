/*
 * Keeps a shared list of running applications: each is added when started and removed by a
 * listener once it reports retired. Every access locks the list, and getApplications returns a
 * copy.
 */
package prophecy.m.m01;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Application;

/**
 * Keeps the list of applications started in this VM, until they retire.
 */
public class ProgramWatch {
  private static final List<Application> applications = new ArrayList<Application>();

  public static void applicationStarted(final Application application) {
    synchronized (applications) {
      applications.add(application);
    }
    // The listener removes the application only on a run that finds it retired.
    application.addListener(new Runnable() {
      public void run() {
        if (application.isRetired()) {
          synchronized (applications) {
            applications.remove(application);
          }
        }
      }
    });
  }

  public static List<Application> getApplications() {
    synchronized (applications) {
      return new ArrayList<Application>(applications);
    }
  }
}
