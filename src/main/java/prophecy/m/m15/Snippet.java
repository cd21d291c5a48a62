/*
 * Holds a piece of text plus the one character just before and just after it, each "" at an end of
 * the full text.
 */
package prophecy.m.m15;

public class Snippet {

    private String frontSeparator;
    private String backSeparator;
    private String text;

    public Snippet(String fullText, int start, int end) {
        // Math.max turns start 0 into an empty range; start 5 takes the character at index 4.
        frontSeparator = fullText.substring(Math.max(0, start - 1), start);
        // An end at or past the length gives "" instead of reading past the text.
        if (end >= fullText.length()) {
            backSeparator = "";
        }
        else {
            backSeparator = fullText.substring(end, end + 1);
        }
        text = fullText.substring(start, end);
    }

    public Snippet(String frontSeparator, String text, String backSeparator) {
        this.frontSeparator = frontSeparator;
        this.backSeparator = backSeparator;
        this.text = text;
    }

    public String getFrontSeparator() {
        return frontSeparator;
    }

    public String getBackSeparator() {
        return backSeparator;
    }

    public String getText() {
        return text;
    }
}
