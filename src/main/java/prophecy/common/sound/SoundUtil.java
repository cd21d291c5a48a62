/*
 * Static helpers that read audio files into mono Sounds, write Sounds as 16-bit WAVE files, play
 * them on a SourceDataLine, and build, join or silence Sounds. Reading goes from file to
 * AudioInputStream to raw bytes to a Tritonus FloatSampleBuffer, keeping one channel. Writing and
 * playing go the other way, through a FloatSampleBuffer converted to the standard 16-bit mono
 * format. I/O failures while loading or saving are rethrown unchecked, while playback failures are
 * passed to Errors.
 */
package prophecy.common.sound;

import cytaren.util.Errors;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.tritonus.share.sampled.FloatSampleBuffer;

import prophecy.common.Marker;

public class SoundUtil {
  public static byte[] readFully(AudioInputStream inputStream) throws IOException {
    // The buffer is sized from the stream's frame count times the bytes per frame.
    int samples = (int) inputStream.getFrameLength();
    byte[] buffer = new byte[samples * inputStream.getFormat().getFrameSize()];
    int bytes, idx = 0;
    // Keeps reading until the stream reports no more bytes or the buffer is full, since one read
    // may return fewer bytes than asked for.
    while ((bytes = inputStream.read(buffer, idx, buffer.length - idx)) > 0)
      idx += bytes;
    return buffer;
  }

  public static FloatSampleBuffer loadFloatSampleBuffer(File file) {
    try {
      AudioInputStream inputStream = AudioSystem.getAudioInputStream(file);
      byte[] tempBuffer = readFully(inputStream);
      inputStream.close();
      // Decodes the bytes using the file's own audio format.
      return new FloatSampleBuffer(tempBuffer, 0, tempBuffer.length, inputStream.getFormat());
    } catch (IOException e) {
      throw new RuntimeException(e);
    } catch (UnsupportedAudioFileException e) {
      throw new RuntimeException(e);
    }
  }

  public static Sound load(String file) {
    return load(new File(file));
  }
  
  public static Sound load(File file) {
    FloatSampleBuffer sampleBuffer = loadFloatSampleBuffer(file);
    while (sampleBuffer.getChannelCount() > 1) sampleBuffer.removeChannel(0, false);
    float[] audioData = sampleBuffer.getChannel(0);
    Sound sound = new Sound(sampleBuffer.getSampleRate(), audioData);
    // Records the path so the Sound's tree form can reload it later.
    sound.setFile(file.getPath());
    return sound;
  }

  public static List<Marker> makeMarkers(double[] seconds) {
    List<Marker> markers = new ArrayList<Marker>();
    for (double second : seconds) markers.add(new Marker(second));
    return markers;
  }

  public static Sound loadSound(String file) {
    return load(new File(file));
  }

  public static void save(Sound sound, String fileName) {
    AudioFormat format = stdAudioFormat(sound);
    byte[] bytes = getBytes(sound, format);
    try {
      // The frame length is the sample count, as each mono 16-bit frame holds one sample.
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(bytes), format, sound.getNumSamples()),
          AudioFileFormat.Type.WAVE, new File(fileName));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  private static byte[] getBytes(Sound sound, AudioFormat format) {
    final FloatSampleBuffer buffer = new FloatSampleBuffer(1, sound.getNumSamples(), (float) sound.getSampleRate());
    System.arraycopy(sound.getSamples(), 0, buffer.getChannel(0), 0, sound.getNumSamples());
    byte[] bytes = buffer.convertToByteArray(format);
    return bytes;
  }

  private static AudioFormat stdAudioFormat(Sound sound) {
    // Signed 16-bit, one channel, little-endian, at the sound's own sample rate.
    AudioFormat format = new AudioFormat((float) sound.getSampleRate(), 16, 1, true, false);
    return format;
  }

  public static void play(Sound sound) {
    try {
      AudioFormat format = stdAudioFormat(sound);
      byte[] audio = getBytes(sound, format);
      InputStream input = new ByteArrayInputStream(audio);
      new AudioInputStream(input, format, audio.length / format.getFrameSize());
      // About half a second of audio, e.g. 44100 Hz times 2 bytes per frame times 0.5 gives 44100
      // bytes.
      int desiredBufferSize = (int) (0.5 * format.getFrameRate() * format.getFrameSize());
      DataLine.Info info = new DataLine.Info(SourceDataLine.class, format, desiredBufferSize);
      SourceDataLine line = (SourceDataLine) AudioSystem.getLine(info);
      line.open(format);
      line.start();
      int offset = 0;
      // write may accept fewer bytes than offered, so the loop advances by what was taken until
      // every byte is queued.
      while (offset < audio.length) {
        offset += line.write(audio, offset, audio.length - offset);
      }
      // Waits until the queued audio has played before closing the line; closing first would cut
      // off the tail.
      line.drain();
      line.close();
      input.close();
    } catch (Exception e) {
      Errors.add(e);
    }
  }

  /**
   * Starts a new thread per call, so the caller, such as a menu action, is not blocked during
   * playback.
   */
  public static void playInExtraThread(final Sound sound) {
    new Thread() {
      public void run() {
        prophecy.common.sound.SoundUtil.play(sound);
      }
    }.start();
  }

  public static Sound silence(double sampleRate, double seconds) {
    return new Sound(sampleRate, seconds);
  }

  public static Sound append(Sound a, Sound b) {
    // The result takes a's sample rate, with b's samples placed directly after a's.
    float[] samples = new float[a.getNumSamples() + b.getNumSamples()];
    System.arraycopy(a.getSamples(), 0, samples, 0, a.getNumSamples());
    System.arraycopy(b.getSamples(), 0, samples, a.getNumSamples(), b.getNumSamples());
    return new Sound(a.getSampleRate(), samples);
  }
}
