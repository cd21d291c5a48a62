package prophecy.joe.joe09;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

/**
 * The words heard, each a WAV file in one folder (word1.wav, word2.wav, ...); the words of earlier
 * runs in the folder count too.
 */
public class WordCollector {
    private File dir;
    private List<File> words = new ArrayList<File>();
    private Random random = new Random();

    /**
     * Every .wav in the folder counts, whatever its name. If listFiles gives null (the folder
     * can't be read), the list starts empty.
     */
    public WordCollector(String dir) {
        this.dir = new File(dir);
        this.dir.mkdirs();
        File[] files = this.dir.listFiles();
        if (files != null) {
            for (File f : files) if (f.getName().endsWith(".wav")) words.add(f);
        }
    }

    /** Saves the word in the folder. */
    public synchronized File add(Sound word) {
        File file;
        // Numbering starts past the word count and skips names already taken, so no file is
        // overwritten. With word1 and word3 on disk, n starts at 2, word3 exists, and the new word
        // is word4.
        int n = words.size();
        do {
            file = new File(dir, "word" + ++n + ".wav");
        } while (file.exists());
        SoundUtil.save(word, file.getPath());
        words.add(file);
        return file;
    }

    /** One of the words, or null if there are none yet. */
    public synchronized File randomWord() {
        return words.isEmpty() ? null : words.get(random.nextInt(words.size()));
    }

    public synchronized int size() {
        return words.size();
    }
}
