/*
 * Holds a text and a start/end range within it, with no setters. getText returns the substring, so
 * ("hello", 1, 3) gives "el", and isEmpty is true when start equals end.
 */
package prophecy.m.m37;

public class Selection {
	private String fullText;
	private int start;
	private int end;

	public Selection(String fullText, int start, int end) {
		this.fullText = fullText;
		this.start = start;
		this.end = end;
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

	public String getText() {
		return fullText.substring(start, end);
	}

	public boolean isEmpty() {
		return start == end;
	}

}
