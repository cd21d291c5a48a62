/*
 * Tracks one task's outcome: a description, whether it is done, whether it succeeded, and a
 * comment. success and failure set done and the result together, and run wraps a Runnable so that
 * the step records its own outcome. toString appends the result once the step is done.
 */
package prophecy.m.m25;

import cytaren.util.ObjectUtil;

public class Step {

  private String description;
  private boolean done;
  private boolean success;
  private String comment;

  // -----------------------------------------------------------------------------------------------------------------------

  public Step(String description) {
    setDescription(description);
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public Step() {
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public String toString() {
    // Example: description "Find base directory" after success gives "Find base directory (OK)";
    // before completion only the description is shown, and with no description Object's default
    // text is used.
    String s = description != null ? description : super.toString();
    if (done) {
      s += (success ? " (OK)" : " (FAILED)");
    }
    return s;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public boolean isDone() {
    return done;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void setDone(boolean done) {
    // Sets only the done flag and keeps success as it was, so marking a fresh step done this way
    // makes toString report FAILED.
    this.done = done;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void success(String comment) {
    done = true;
    success = true;
    setComment(comment);
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void setComment(String comment) {
    this.comment = comment;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void failure(String comment) {
    done = true;
    success = false;
    setComment(comment);
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public String getDescription() {
    return description;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void setDescription(String description) {
    this.description = description;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void failure(Throwable throwable) {
    // The throwable is turned into text by ObjectUtil.nice and stored as the failure comment.
    failure(ObjectUtil.nice(throwable));
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void success() {
    // Leaves the comment null.
    success(null);
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void run(Runnable runnable) {
    // A RuntimeException marks the step failed and is then rethrown so the caller still sees it;
    // an Error passes through uncaught and leaves the step unchanged.
    try {
      runnable.run();
      success();
    } catch (RuntimeException e) {
      failure(e);
      throw e;
    }
  }

  // -----------------------------------------------------------------------------------------------------------------------

}
