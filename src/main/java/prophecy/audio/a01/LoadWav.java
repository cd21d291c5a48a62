/*
 * Reads a WAV file fully into memory and converts its first channel into float samples with the
 * Tritonus sample buffer, printing the sample count and channel length along the way. A second
 * helper only prints the file format and whether the sound system can convert it to one fixed
 * target format.
 */
package prophecy.audio.a01;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.tritonus.share.sampled.FloatSampleBuffer;

import prophecy.common.Prophecy;

/** load a wav file using tritonus lib */
public class LoadWav {
	public static void main(String[] args) throws IOException,
			UnsupportedAudioFileException {
		File file = new File(Prophecy.dataDir() + "audio/aibo.wav");
		loadWithTritonus(file);
	}

	private static float[] loadWithTritonus(File file) throws IOException,
			UnsupportedAudioFileException {
		AudioInputStream inputStream = AudioSystem.getAudioInputStream(file);
		byte[] tempBuffer = readFully(inputStream);
		// The sample count is total bytes divided by bytes per frame. Two-channel 16-bit audio,
		// for example, has four bytes per frame.
		int samples = tempBuffer.length / inputStream.getFormat().getFrameSize();
		System.out.println("samples: " + samples);
		FloatSampleBuffer floatSampleBuffer = new FloatSampleBuffer(
				tempBuffer, 0, tempBuffer.length, inputStream
						.getFormat());
		System.out.println("channel 0 size: "
				+ floatSampleBuffer.getChannel(0).length);
		return floatSampleBuffer.getChannel(0);
	}

	private static byte[] readFully(AudioInputStream inputStream)
			throws IOException {
		int samples = (int) inputStream.getFrameLength();
		// The buffer is sized from the stream's declared frame count times its frame size.
		byte[] buffer = new byte[samples * inputStream.getFormat().getFrameSize()];
		int bytes, idx = 0;
		// The loop stops when read returns zero or less, either at end of stream or once the
		// buffer is full, because the remaining length is then zero.
		while ((bytes = inputStream.read(buffer, idx, buffer.length - idx)) > 0)
			idx += bytes;
		return buffer;
	}

	private static void loadWithJavaSound(File file) throws UnsupportedAudioFileException, IOException {
		AudioFileFormat fileFormat = AudioSystem.getAudioFileFormat(file);
		System.out.println(fileFormat);
		// The target is 48 kHz, 16-bit, mono, signed and big-endian.
		AudioFormat targetFormat = new AudioFormat(48000.0F, 16, 1, true, true);
		boolean supported = AudioSystem.isConversionSupported(targetFormat, fileFormat.getFormat());
		System.out.println("Conversion supported: " + supported);
		AudioInputStream inputStream = AudioSystem.getAudioInputStream(file);
		System.out.println(inputStream.getFormat());
	}

}
