/*
 * Stand-in for the client of the MARY text-to-speech server (DFKI, MARY 3.x), which no registry
 * serves. Instead of asking a MARY server it hands the text on to espeak-ng, where that is
 * installed on this machine, and writes the WAV espeak-ng makes. Without espeak-ng the
 * constructor fails as it does when no MARY server answers at the address.
 */
package de.dfki.lt.mary.client;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class MaryClient {
    private String espeak;

    public MaryClient(String host, int port) throws IOException {
        espeak = findOnPath("espeak-ng");
        if (espeak == null) throw new ConnectException("No MARY server at " + host + ":" + port + " (and no espeak-ng installed to stand in for it)");
    }

    private static String findOnPath(String program) {
        String path = System.getenv("PATH");
        if (path == null) return null;
        for (String dir : path.split(File.pathSeparator)) {
            File f = new File(dir, program);
            if (f.canExecute()) return f.getPath();
        }
        return null;
    }

    /**
     * Speaks the text (plain text of inputType "TEXT_..." or SABLE markup) with the voice's language
     * and writes the audio to out. Only outputType "AUDIO" of audioType "WAVE" is made.
     */
    public void process(String input, String inputType, String outputType, String audioType, String defaultVoiceName, OutputStream out) throws IOException {
        if (!outputType.equals("AUDIO") || !audioType.equals("WAVE")) throw new IOException("Only AUDIO of type WAVE can be made, not " + outputType + " " + audioType);
        // SABLE markup is dropped as text here, so its prosody and voice changes are lost; MARY
        // acts on them.
        String text = inputType.equals("SABLE") ? input.replaceAll("(?s)<[^>]*>", " ").trim() : input;
        // Only the language follows from the voice name; MARY speaks with the named voice.
        String language = defaultVoiceName.startsWith("german") || inputType.endsWith("_DE") ? "de" : "en";
        Process p = new ProcessBuilder(espeak, "--stdout", "-v", language, text).start();
        byte[] wav = p.getInputStream().readAllBytes();
        try {
            if (p.waitFor() != 0) throw new IOException("espeak-ng failed: " + new String(p.getErrorStream().readAllBytes()));
            // espeak-ng streams its WAV with unknown lengths in the header; written again with them
            AudioInputStream sound = AudioSystem.getAudioInputStream(new ByteArrayInputStream(wav));
            byte[] pcm = sound.readAllBytes();
            AudioFormat format = sound.getFormat();
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / format.getFrameSize()), AudioFileFormat.Type.WAVE, out);
        } catch (InterruptedException | UnsupportedAudioFileException e) {
            throw new IOException(e);
        }
    }
}
