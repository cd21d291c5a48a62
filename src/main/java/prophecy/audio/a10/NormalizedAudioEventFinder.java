/*
 * Runs the wrapped event finder on the sound after AudioAnalysis.normalize; A10 pits this against
 * the plain finder.
 */
package prophecy.audio.a10;

import cytaren.util.Tree;

import prophecy.audio.a03.AudioAnalysis;
import prophecy.audio.a06.AudioEventFinder;
import prophecy.common.sound.Sound;

public class NormalizedAudioEventFinder extends PreprocessedAudioEventFinder {

  public NormalizedAudioEventFinder(AudioEventFinder beatFinder) {super(beatFinder);}

  public Sound preprocess(Sound sound) {
    return AudioAnalysis.normalize(sound);
  }

  public NormalizedAudioEventFinder(Tree tree) {super(tree); }
}
