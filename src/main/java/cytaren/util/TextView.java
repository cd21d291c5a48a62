package cytaren.util;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Shows HTML text, read only, in a scroll pane. */
public class TextView extends JPanel {
    private final JEditorPane editor = new JEditorPane("text/html", "");
    private final JScrollPane scrollPane = new JScrollPane(editor);
    private String text = "";

    public TextView() {
        this("");
    }

    public TextView(String html) {
        this(html, false);
    }

    /**
     * @param transparent true for text that is part of the panel, as help is: no frame around it
     *                    and the panel's background behind it
     */
    public TextView(String html, boolean transparent) {
        super(new BorderLayout());
        editor.setEditable(false);
        // read only: what is dropped on the text goes to the component holding it (M23's collector)
        editor.setDropTarget(null);
        // The editor's own font and colours then apply to the HTML text, which setTextFont relies
        // on.
        editor.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        if (transparent) {
            // Editor, scroll pane and viewport must all be non-opaque for the panel's background
            // to show.
            editor.setOpaque(false);
            scrollPane.setOpaque(false);
            scrollPane.getViewport().setOpaque(false);
            scrollPane.setBorder(null);
        }
        add(BorderLayout.CENTER, scrollPane);
        setText(html);
    }

    public void setText(String html) {
        // Null is kept as "".
        text = html == null ? "" : html;
        editor.setText(text);
        // The view starts at the top of new text, not where the caret last was.
        editor.setCaretPosition(0);
    }

    /** The text last set, as it was set. */
    public String getText() {
        // Kept apart from the editor, whose getText gives its own rewritten HTML.
        return text;
    }

    public void setInset(int inset) {
        editor.setBorder(BorderFactory.createEmptyBorder(inset, inset, inset, inset));
    }

    public void setTextFont(Font font) {
        editor.setFont(font);
    }

    /** Shows the end of the text: the caret goes there and the view follows it. */
    public void scrollDown() {
        // The caret at the document's length makes the view scroll to the end.
        editor.setCaretPosition(editor.getDocument().getLength());
    }

    public static String nlToBr(String s) {
        // Nothing is escaped: the text is to be HTML already.
        return s.replace("\n", "<br>");
    }

    /** Like nlToBr, and the spaces that start a line stay as hard spaces. */
    public static String nlToBrWithIndent(String s) {
        StringBuilder buf = new StringBuilder();
        boolean lineStart = true;
        for (char c : s.toCharArray()) {
            if (c == '\n') {
                buf.append("<br>");
                lineStart = true;
            } else if (c == ' ' && lineStart) {
                buf.append("&nbsp;");
            } else {
                buf.append(c);
                lineStart = false;
            }
        }
        return buf.toString();
    }
}
