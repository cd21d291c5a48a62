/*
 * Pairs an audio file with its SampleInfo, which is loaded in the constructor and written back by
 * saveInfo.
 */
package prophecy.audio.a08;

import cytaren.util.Errors;

import java.io.File;
import java.io.IOException;

import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

/**
 * An audio sample on the disk
 */
public class SampleOnDisk {
  private File file;
  private SampleInfo info = new SampleInfo();

  public SampleOnDisk(File file) {
    this.file = file;
    try {
      // If loading fails the error is recorded with Errors and the empty SampleInfo from the field
      // initializer stays.
      info = SampleInfo.loadSampleInfo(file);
    } catch (IOException e) {
      Errors.add(e);
    }
  }

  public SampleOnDisk(String file) {
    this(new File(file));
  }

  public Sound load() {
    return SoundUtil.load(file);
  }

  public File getFile() {
    return file;
  }

  public SampleInfo getInfo() {
    return info;
  }

  public void saveInfo() {
    try {
      SampleInfo.saveSampleInfo(file, info);
    } catch (IOException e) {
      // Save failures are rethrown unchecked, unlike load failures.
      throw new RuntimeException(e);
    }
  }
}
