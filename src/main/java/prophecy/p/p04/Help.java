package prophecy.p.p04;

/**
 * A static class that calls the User for help.
 */
public class Help {
  //=============================================================================================
  // STATIC

  public static <A> A help(Object requestor) {
    // Blocks until the user answers with a default HelpSpec; the result is cast unchecked to A.
    return User.help(requestor);
  }
}
