package prophecy.m.m04;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.LiveEnvironment;

/** M04's house over a chat log, the log's line form, and the scripted clock. */
public class ChatWordsTest {
    @Test(timeout = 10000)
    public void theHouseCountsTheWordsOfTheLog() throws Exception {
        File file = File.createTempFile("chat", ".txt");
        // The second line has a double and a trailing space, yet only hallo, bob and anna are
        // counted, so empty words are dropped.
        Files.write(file.toPath(), "anna:hallo bob\nbob:hallo  anna \n".getBytes("UTF-8"));
        LiveEnvironment house = new LiveEnvironment();
        ChatLog chatLog = new ChatLog();
        house.addInhabitant(chatLog);
        FrequentWords words = new FrequentWords();
        house.addInhabitant(words);
        house.addInhabitant(new Introducer());
        house.addInhabitant(new Clock());
        chatLog.readFile(file.getPath());
        // Counting happens on the house's own threads. The test timeout bounds this poll.
        while (words.getMultiSet().getNumberOfUniqueElements() != 3)
            Thread.sleep(50);
        assertEquals(2, words.getMultiSet().get("hallo"));
        assertEquals(2, chatLog.getChatLog().size());
        house.retire();
        file.delete();
    }

    @Test
    public void aLineIsSplitAtItsFirstColonAndAMissingLogIsEmpty() throws Exception {
        File file = File.createTempFile("chat", ".txt");
        // "bob:hi:x" splits at its first colon only. "no colon" is read with an empty name.
        Files.write(file.toPath(), "bob:hi:x\nno colon\n".getBytes("UTF-8"));
        List<Msg> log = new LogReader().logAsList(file.getPath(), "UTF-8", 10);
        assertEquals("[bob: hi:x, : no colon]", log.toString());
        // A missing log gives an empty iterator rather than an exception.
        assertFalse(new LogReader().readLog("no such log", null).hasNext());
        file.delete();
    }

    @Test
    public void theScriptMakesTheClock() {
        Clock clock = (Clock) ScriptedClock.make();
        clock.idle();
        assertNotNull(clock.getTime());
    }
}
