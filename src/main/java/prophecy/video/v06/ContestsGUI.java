/*
 * Starts the contests browser: it sets the default locale to English and shows a 900×600 main
 * window holding ContestsPanel's component.
 */
package prophecy.video.v06;

import cytaren.util.GUIUtil;

import java.util.Locale;

import javax.swing.JFrame;

public class ContestsGUI {
  public static void main(String[] args) {
    Locale.setDefault(Locale.ENGLISH);
    JFrame frame = new JFrame("Contests [Project Prophecy]");
    frame.setSize(900, 600);
    frame.getContentPane().add(ContestsPanel.makePanel());
    GUIUtil.showMainFrame(frame);
  }
}
