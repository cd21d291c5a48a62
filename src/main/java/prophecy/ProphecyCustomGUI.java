package prophecy;

import cytaren.util.CustomGUI;

import javax.swing.JFrame;

import prophecy.common.Application;

public class ProphecyCustomGUI extends CustomGUI {
  /**
   * While a main application runs (the start menu), a program started from it closes only its own
   * window: its main frame no longer ends the VM.
   */
  public void prepareForDisplay(JFrame frame) {
    super.prepareForDisplay(frame);
    if (frame.getDefaultCloseOperation() == JFrame.EXIT_ON_CLOSE && Application.hasMainApplication())
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
  }
}
