/*
 * Collects described pass/fail checks in insertion order and reduces them to one MatchResult;
 * fullMatch stops at the first failed check, and an empty list counts as a match.
 */
package prophecy.m.m03;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of described checks; a full match requires every check to succeed.
 */
public class Checklist {
  private List<Check> checks = new ArrayList<Check>();

  public MatchResult fullMatch() {
    boolean match = true;
    for (Check check : checks) {
      if (!check.isSuccess()) {
        match = false;
        break;
      }

    }
    return new MatchResult(match);
  }

  public static class Check {
    String description;
    boolean success;

    Check(String description, boolean success) {
      this.description = description;
      this.success = success;
    }

    public String getDescription() {
      return description;
    }

    public boolean isSuccess() {
      return success;
    }
  }

  public void addCheck(String description, boolean success) {
    checks.add(new Check(description, success));
  }

  public void addCheck(Check check) {
    checks.add(check);
  }

  /**
   * Returns the live list, so changes a caller makes to it change later fullMatch results.
   */
  public List<Check> getChecks() {
    return checks;
  }
}
