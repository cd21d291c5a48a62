/*
 * Main Joe09 window: an AiboSoundSheet with a 0.1 s rolling display, a text panel of parrot
 * statistics, and a button that makes Aibo say a random collected word. The Parrot is created and
 * started in the constructor. Each time its word recorder signals a processed buffer, update()
 * rebuilds the statistics text on the Swing event thread.
 */
package prophecy.joe.joe09;

import cytaren.util.GUIUtil;
import cytaren.util.StringUtil;
import cytaren.util.TextView;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import prophecy.joe.joe02.SoundIn;
import prophecy.joe.joe06.Aibo06;

public class Joe09Sheet extends AiboSoundSheet {
    private TextView textView = new TextView();
    private Parrot parrot;

    public Joe09Sheet(SoundIn soundIn, Aibo06 aibo) {
        super("Joe09", soundIn, 0.1);
        textView.setMinimumSize(new Dimension(100, 100));
        addComponent(textView);
        addComponent(GUIUtil.newButton("Say something", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                parrot.saySomething();
            }
        }));
        parrot = new Parrot(aibo, soundIn);
        parrot.getBufferProcessedTrigger().addListener(new Runnable() {
            public void run() {
                update();
            }
        });
        parrot.start();
    }

    /**
     * Runs from the SoundSheet constructor, before this class's own fields such as textView and
     * parrot are initialized; it turns off the play and save buttons before super.init() reads
     * those flags to build them.
     */
    protected void init() {
        setShowPlayButton(false);
        setShowSaveButton(false);
        super.init();
    }

    /**
     * May be called from any thread; the text is built and set on the Swing event thread, with
     * lines joined by <br>.
     */
    public void update() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                String s = "";
                s += "total words: " + parrot.getWordCollector().size() + "<br>";
                s += "current word length: " + parrot.getWordRecorder().getWordInFlightStats() + "<br>";
                s += "chunks in current snippet: " + parrot.getWordRecorder().getChunksInSnippet() + "<br>";
                s += "last action: " + parrot.getWordRecorder().getLastAction() + "<br>";
                s += "stereo balance: " + StringUtil.formatDouble(parrot.getStereoBalance().getCurrentRawBalance(), 2) + "<br>";
                s += "stereo average: " + StringUtil.formatDouble(parrot.getStereoBalance().getAverage(), 2) + "<br>";
                textView.setText(s);
            }
        });
    }
}
