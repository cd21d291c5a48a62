package prophecy.p.p04;

import cytaren.util.GUIUtil;

import prophecy.omnivore.o.o01.FinderFrame;
import prophecy.omnivore.o.o01.Search;
import prophecy.omnivore.o.o01.SearchCancelledException;
import prophecy.omnivore.o.o01.Spec;

/**
 * The User class is a static class that presents the user with a spec and asks
 * the user to supply an implementation that meets that spec.
 */
public class User {
  //=============================================================================================
  // STATIC

  /**
   * This routine asks the user for help providing an implementation for a default HelpSpec.
   */
  public static <A> A help(Object requestor) {
    return help(requestor, new HelpSpec());
  }

  /**
   * This routine asks the user for help providing an implementation for the specified Spec.
   */
  public static <A> A help(Object requestor, Spec spec) {
    Search search = new Search(spec, requestor);
    FinderFrame finderFrame = new FinderFrame(search);
    // Shows the finder, then blocks the current thread until the search's done flag is raised, so
    // this must not be called where blocking would stall the window.
    GUIUtil.showFrame(finderFrame);
    search.getDoneFlag().waitUntilUp();
    // The done flag is also raised on cancel, so an empty result throws instead of returning null.
    if (!search.hasImplementation()) {
      throw new SearchCancelledException(search);
    }
    // Unchecked cast; a mismatched implementation only fails where the caller uses it as A.
    return (A) search.getImplementation();
  }
}
