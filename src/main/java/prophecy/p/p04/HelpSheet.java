package prophecy.p.p04;

import prophecy.common.gui.Sheet;

/**
 * A sheet titled "Help!" shown for a requestor.
 */
public class HelpSheet extends Sheet {
  //=============================================================================================
  // CONSTRUCTION

  public HelpSheet(Object requestor) {
    // The requestor argument is not used in the sheet's contents.
    setTitle("Help!");
    setSize(400, 200);
  }
}
