package prophecy.audio.a08;

/**
 * Audio 8: audio clip browser
 */
public class A08 {

  public static void main(String[] args) {
    // Opens the clip browser window.
    new AudioExperimentsGUI();
  }

}
