/*
 * Turns text into speech by having a MARY server on localhost port 59125 render it as a WAVE file,
 * which the Aibo then plays while moving its mouth. The client is created once in the constructor.
 * If that fails, the error is recorded, maryClient stays null, and every later say call only
 * prints the text to standard output. All speech goes through say(text, inputType): plain say
 * sends German text as TEXT_DE, and saySable first wraps the text in a German SABLE document.
 */
package prophecy.joe.joe02;

import de.dfki.lt.mary.client.MaryClient;

import cytaren.util.Errors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import prophecy.joe.joe01.Aibo;

/** Speaks text through the Aibo, using a MARY server to synthesize the audio.
 * 
 */
public class MarySpeech {
    private Aibo aibo;
    private MaryClient maryClient;
    
    public MarySpeech(Aibo aibo) {
        this.aibo = aibo;
        try {
            maryClient = new MaryClient("localhost", 59125);
        } catch (Throwable e) {
            Errors.add(e);
        }
    }

    public void say(String text) {
        say(text, "TEXT_DE");
    }
    
    public void saySable(String text) {
        // The text is inserted between the SABLE tags unchanged, so it must already be valid SABLE
        // markup.
        say("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" 
         + "<!DOCTYPE SABLE SYSTEM \"http://mary.dfki.de/lib/Sable.v0_2.dtd\">\n"
         +  "<SABLE xml:lang=\"de\">\n"
         +  text
         +  "</SABLE>", "SABLE");
    }
    
    public void say(String text, String inputType) {
        if (maryClient == null) {
            // speech not connected properly.
            System.out.println("<Aibo> "+text);
            return;
        }
        try {
            File waveFile = new File("temp/mary.wav");
            // The temp directory has to exist before makeWave opens the file for writing. Each
            // call reuses temp/mary.wav.
            new File("temp").mkdirs();
            makeWave(text, waveFile, inputType);
            aibo.playSoundAndMoveMouth(waveFile);
        } catch (IOException e) {
            Errors.add(e);
        }
    }

    private void makeWave(String text, File waveFile, String inputType) throws IOException {
        String outputType = "AUDIO";
        String audioType = "WAVE";
        String defaultVoiceName = "german-hmm-bits2";
        FileOutputStream outputStream = new FileOutputStream(waveFile);
        // The server writes the synthesized audio into the file with a fixed voice. Only the text
        // and the input type vary between calls.
        maryClient.process(text, inputType, outputType, audioType, defaultVoiceName, outputStream);
        outputStream.close();
    }

    public boolean isConnected() {
        return maryClient != null;
    }

    public void collectIssues(List<String> issues) {
        if (!isConnected()) {
            issues.add("Speech disabled (no connection to MARY server)");
        }
    }
}
