/*
 * Splits text into maximal runs of non-whitespace, stored as Ranges in order. For example, "a  bc"
 * gives [0,1) and [3,5), and empty or all-whitespace text gives none.
 */
package prophecy.m.m15;

import java.util.ArrayList;
import java.util.List;

public class WhitespaceSplitter {

    private List<Range> ranges = new ArrayList<Range>();

    public WhitespaceSplitter(String text) {
        int i, j, len = text.length();
        for (i = 0; i < len; ) {
            // Scan a run of non-whitespace characters
            for (j = i; j < len && !Character.isWhitespace(text.charAt(j)); j++)
                ;

            // Leading whitespace gives an empty run, which this guard skips.
            if (j > i) {
                ranges.add(new Range(text, i, j));
            }
            // Skip the following whitespace
            for (; j < len && Character.isWhitespace(text.charAt(j)); j++)
                ;
            i = j;
        }
    }

    public List<Range> getRanges() {
        return ranges;
    }
}
