/*
 * Receives microphone audio from the Aibo through the URBI callback tag "sound" and forwards each
 * binary block to the registered AudioListeners. startCapture sends a named URBI loop that streams
 * micro.val, and stopCapture stops that loop. Events that arrive while not capturing are ignored.
 * The format fields start at 8 kHz, 8-bit, mono and signed, and each event overwrites them, so the
 * getters report the format of the last block received.
 */
package prophecy.joe.joe02;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;

import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import org.tritonus.share.sampled.FloatSampleBuffer;

import prophecy.joe.joe01.Aibo;

public class SoundIn implements UCallbackListener {

    private float sampleRate = 8000;
    private int sampleSizeInBits = 8;
    private int channels = 1;
    private boolean signed = true;
    private boolean capturing = false;
    private Aibo aibo;
    private List<AudioListener> listeners = new ArrayList<AudioListener>();

    public synchronized void actionPerformed(URBIEvent event) {
        // Events without a binary payload carry no samples and are skipped, just like events that
        // arrive after stopCapture.
        if (!capturing || event.getBinBuffer() == null) return;
        // take the audio format from the event.
        sampleRate = event.getSampleRate();
        sampleSizeInBits = event.getNbOfBits();
        channels = event.getNbOfChannels();
        signed = event.getSigned();
        // The bytes are decoded as little-endian, because the last AudioFormat argument is false.
        // Each listener gets its own FloatSampleBuffer built from the same bytes.
        for (AudioListener listener : listeners) listener.audioReceived(new FloatSampleBuffer(event.getBinBuffer(), 0, event.getBinBuffer().length, new AudioFormat(sampleRate, sampleSizeInBits, channels, signed, false)));
    }

     public synchronized void startCapture() {
        if (!capturing) {
            capturing = true;
           // The loop is tagged loopsound so that stopCapture can stop it by name.
           aibo.send("loopsound:loop sound:micro.val, ");
        }
    }
     
     public synchronized void stopCapture() {
         if (capturing) {
            aibo.send(" stop loopsound; wait(1000); ");
            capturing = false;
         }
    }

    public SoundIn(Aibo aibo) {
        this.aibo = aibo;
        // Registers for the "sound" tag here, so events already reach actionPerformed once
        // startCapture starts the loop.
        aibo.setCallback(this, "sound");
    }

    public float getSampleRate() {return sampleRate;}
    public int getSampleSizeInBits() {return sampleSizeInBits;}
    public int getChannels() {return channels;}
    public boolean isSigned() {return signed;}
    public boolean isCapturing() {return capturing;}

    public void addListener(AudioListener listener) {listeners.add(listener);}
    public void removeListener(AudioListener listener) {listeners.remove(listener);}
}
