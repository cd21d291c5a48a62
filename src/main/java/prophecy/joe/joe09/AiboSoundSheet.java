/*
 * Sound sheet that keeps showing the latest rolling slice of Aibo's incoming audio and can record
 * a longer take on demand. Audio from the SoundIn feeds a RotatingSoundBuffer of bufferSeconds,
 * and each sound it delivers replaces the displayed one. The Record button attaches a new
 * SoundBuffer to the same input; pressing it again detaches that buffer and opens the collected
 * sound in a separate SoundSheet frame.
 */
package prophecy.joe.joe09;

import cytaren.util.GUIUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import prophecy.common.sound.Sound;
import prophecy.joe.joe02.RotatingSoundBuffer;
import prophecy.joe.joe02.SoundIn;
import prophecy.joe.joe02.SoundListener;

public class AiboSoundSheet extends SoundSheet {
    private SoundIn soundIn;
    /**
     * Non-null exactly while a recording is running; the button uses this to choose between
     * starting and stopping.
     */
    private SoundBuffer soundBuffer;

    public AiboSoundSheet(String s, SoundIn soundIn, double bufferSeconds) {
        super(s);
        this.soundIn = soundIn;
        RotatingSoundBuffer buffer = new RotatingSoundBuffer(bufferSeconds);
        soundIn.addListener(buffer);
        buffer.addListener(new SoundListener() {
            public void soundReceived(Sound s) {
                setSound(s);
            }
        });
        final JButton btnRecord = new JButton("Record");
        addControl(btnRecord);
        btnRecord.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (soundBuffer != null) {
                    stopRecording();
                    btnRecord.setText("Record");
                } else {
                    startRecording();
                    btnRecord.setText("Stop");
                }
            }
        });
    }

    /**
     * Detaches the buffer before reading it, so no more audio is added to the take being shown,
     * then clears the field so the next click starts a fresh recording.
     */
    private void stopRecording() {
        soundIn.removeListener(soundBuffer);
        Sound s = soundBuffer.getSound();
        GUIUtil.showFrame(new SoundSheet("Recorded", s).asFrame());
        soundBuffer = null;
    }

    private void startRecording() {
        soundBuffer = new SoundBuffer();
        soundIn.addListener(soundBuffer);
    }
}
