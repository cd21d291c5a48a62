/*
 * Manual test that sets the head to its normal position and speaks one word through MARY. It
 * sleeps before and after the word, leaving time for playback before main returns.
 */
package prophecy.joe.joe02;

import cytaren.util.MultiCoreUtil;

import java.io.IOException;

import prophecy.joe.joe01.Aibo;
import prophecy.joe.joe01.Head;

public class TestSpeech {
    public static void main(String[] args) throws IOException {
        Aibo aibo = new Aibo();

        Head head = new Head(aibo);
        head.normalPosition();

        MarySpeech speech = new MarySpeech(aibo);
        MultiCoreUtil.sleep(1000);
        speech.say("Ooooh");
        MultiCoreUtil.sleep(5000);
    }
}
