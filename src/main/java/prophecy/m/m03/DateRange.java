package prophecy.m.m03;

import java.util.Date;

import cytaren.util.ToTree;
import cytaren.util.Tree;

/**
 * The time from one date to another, as a lifespan.
 */
public class DateRange implements ToTree {
  private final Date from, to;

  public DateRange(Date from, Date to) {
    // The Date objects are kept as given, so changing one of them elsewhere changes the range.
    this.from = from;
    this.to = to;
  }

  /** Restores what toTree wrote. */
  public DateRange(Tree tree) {
    // Dates are stored as milliseconds since the epoch.
    this(new Date(tree.getLong("from")), new Date(tree.getLong("to")));
  }

  public Tree toTree() {
    return new Tree(getClass()).add("from", from.getTime()).add("to", to.getTime());
  }

  public Date getFrom() {
    return from;
  }

  public Date getTo() {
    return to;
  }

  public String toString() {
    // Date.toString writes each date in the default time zone.
    return from + " - " + to;
  }
}
