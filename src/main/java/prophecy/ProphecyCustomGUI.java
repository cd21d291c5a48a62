package prophecy;

import cytaren.util.CustomGUI;

import javax.swing.JFrame;

public class ProphecyCustomGUI extends CustomGUI {
  /**
   * Only delegates; display preparation is left entirely to CustomGUI.
   */
  public void prepareForDisplay(JFrame frame) {
    super.prepareForDisplay(frame);
  }
}
