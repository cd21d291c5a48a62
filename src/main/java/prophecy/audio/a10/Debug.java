/*
 * Global switch that BeatGrid reads to decide whether to keep its last inputs for inspection.
 */
package prophecy.audio.a10;

public class Debug {

  public static boolean debugging;

  public static void start() { debugging = true; }

  public static void stop() { debugging = false; }
}
