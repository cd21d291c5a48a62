/*
 * Abstract Swing chat panel with a text view above a one-line input field. Pressing Enter trims
 * the field's text and, if it is non-empty, passes it to userInput. Subclasses override userInput;
 * by default it logs the text under the nick "User". Each logged message is stored as a Msg,
 * turned into a line by the current renderer, and appended with a <br> to a growing log. The whole
 * log is then set into the view, which scrolls to the bottom.
 */
package prophecy.m.m22;

import cytaren.util.TextView;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import prophecy.m.m04.Msg;

public abstract class ChatPanel extends JPanel {

	//---- state
	private JTextField tfInput = new JTextField();
	private TextView chat = new TextView();
	private StringBuilder log = new StringBuilder();
	private List<Msg> messages = new ArrayList();
	private ChatRenderer renderer = new DefaultChatRenderer();
	
	//---- creation and init

	public ChatPanel() {
		super(new BorderLayout());
		add("Center", chat);
		add("South", tfInput);
		tfInput.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String text = tfInput.getText();
				// The field is cleared before trimming, so whitespace-only input still empties the
				// field but is never passed on.
				tfInput.setText("");
				text = text.trim();
				if (text.length() != 0)
					userInput(text);
			}
		});
	}
	
	//---- doing it

	public void userInput(String text) {
		logAppend("User", text);
	}

	public void logAppend(String text) {
		// The whole log string is rebuilt into the view on every append, so each call costs time
		// in proportion to the log's total length.
		log.append(text).append("<br>");
		chat.setText(log.toString());
		chat.scrollDown();
	}

	public void logAppend(String nick, String text) {
		// The raw nick and text are kept in messages, apart from the rendered form, so getMessages
		// is unaffected by the renderer.
		messages.add(new Msg(nick, text));
		logAppend(renderer.renderMessage(nick, text));
	}

	//---- quick & dirty access to the messages
	
	public List<Msg> getMessages() {
		return messages;
	}
	
	//---- helpful bits
	
	public void setChatFont(Font f) {
		chat.setTextFont(f);
	}
	
	public ChatRenderer getRenderer() {
		return renderer;
	}
	public void setRenderer(ChatRenderer renderer) {
		this.renderer = renderer;
	}

	public void setInset(int inset) {
		chat.setInset(inset);
	}
	
	public void focus() {
		tfInput.requestFocus();
	}
}
