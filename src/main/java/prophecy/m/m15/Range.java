/*
 * Marks the span [start, end) of a text; the bounds are checked only when getText calls substring.
 */
package prophecy.m.m15;

public class Range {

    private String fullText;
    private int start;
    private int end;

    public Range(String fullText, int start, int end) {
        this.fullText = fullText;
        this.start = start;
        this.end = end;
    }

    public String getText() {
        return fullText.substring(start, end);
    }

    public String getFullText() {
        return fullText;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
