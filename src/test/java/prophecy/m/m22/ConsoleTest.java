/*
 * Builds a StandardBotGUI around a TestBot with real time turned off, types one line into its chat
 * panel, and checks the panel's message list: the user's line comes first, then the bot's reply.
 */
package prophecy.m.m22;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import prophecy.m.m04.Msg;

/** Console: the user's line shows in the chat, and TestBot says hello. */
public class ConsoleTest {
    @Test
    public void chatWithTestBot() {
        StandardBotGUI gui = new StandardBotGUI();
        // With real time off, the test reads the messages right after userInput, without waiting.
        gui.setRealtime(false);
        gui.init(new TestBot(), "TestBot");
        gui.getChatPanel().userInput("hi bot");
        List<Msg> messages = gui.getChatPanel().getMessages();
        assertEquals(2, messages.size());
        assertEquals("hi bot", messages.get(0).getText());
        assertEquals("TestBot", messages.get(1).getSender());
        assertEquals("hello", messages.get(1).getText());
    }
}
