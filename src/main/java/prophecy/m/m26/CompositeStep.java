/*
 * A lifeform that carries a step's outcome fields and owns a list of child lifeforms. success and
 * failure set the done and success flags, store the comment and set a status string. Each added
 * part gets a MuxLogger built from its own logger and this composite's logger, and each idle of
 * the composite also idles every part. The status reported by getStatus is built from the parts'
 * statuses.
 */
package prophecy.m.m26;

import cytaren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Lifeform;
import prophecy.m.m08.MuxLogger;

public class CompositeStep extends Lifeform {

  private String description;
  private boolean done;
  private boolean success;
  private String comment;

  // -----------------------------------------------------------------------------------------------------------------------

  public String toString() {
    // Example: description "Build" after failure("x") gives "Build (FAILED)"; the comment is not
    // part of the text.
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
    this.done = done;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void success(String comment) {
    done = true;
    success = true;
    setComment(comment);
    // A null comment becomes the status text "OK - null".
    setStatus("OK - " + comment);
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
    setStatus("FAILED - " + comment);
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

  private List<Lifeform> parts = new ArrayList<Lifeform>();

  // -----------------------------------------------------------------------------------------------------------------------

  public void addPart(Lifeform part) {
    // The part's current logger and this composite's logger are both handed to the MuxLogger at
    // the moment of adding, and the part is kept in insertion order.
    part.setLogger(new MuxLogger(part.getLogger(), getLogger()));
    parts.add(part);
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public List<Lifeform> getParts() {
    // Returns the live list, not a copy.
    return parts;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void idleImpl() {
    // The composite's own idle work runs first, then each part's idle in the order the parts were
    // added.
    super.idleImpl();
    for (Lifeform part : parts) {
      part.idle();
    }
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public String getStatus() {
    // Example: parts reporting "A" and "B" give "A; B".
    List<String> stati = new ArrayList<String>();
    for (Lifeform part : parts) {
      stati.add(part.getStatus());
    }
    return StringUtil.join("; ", stati);
  }

  // -----------------------------------------------------------------------------------------------------------------------

}
