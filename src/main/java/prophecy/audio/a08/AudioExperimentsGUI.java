/*
 * Opens the audio clip browser, a 600 by 600 window holding the samples panel, after setting the
 * default locale to English.
 */
package prophecy.audio.a08;

import cytaren.util.GUIUtil;

import java.util.Locale;

import javax.swing.JFrame;

/**
 * Window to try out audio experiments
 */
public class AudioExperimentsGUI {

  public AudioExperimentsGUI() {
    Locale.setDefault(Locale.ENGLISH);
    JFrame frame = new JFrame("Audio Clip Browser [Project Prophecy]");
    frame.setSize(600, 600);
    frame.getContentPane().add(SamplesPanel.makePanel());
    GUIUtil.showMainFrame(frame);
  }

}
