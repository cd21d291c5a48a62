package prophecy.m.m22;

/**
 * Turns one chat message into the text appended to the log.
 */
public interface ChatRenderer {
	/**
	 * Render a message.
	 */
	public String renderMessage(String nick, String text);
}
