/*
 * Renders a message as plain "nick: text"; for example, nick "User" and text "hi" give "User: hi".
 */
package prophecy.m.m22;

public class DefaultChatRenderer implements ChatRenderer {
	@Override
	public String renderMessage(String nick, String text) {
		return nick + ": " + text;
	}
}
