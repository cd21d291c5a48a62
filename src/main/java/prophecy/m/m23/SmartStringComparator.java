package prophecy.m.m23;

import cytaren.util.Errors;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmartStringComparator implements Comparator<String> {
	
	public SmartStringComparator() {
	}

	@Override
    public int compare(String a, String b) {
		// Numbers are compared only when both strings start with digits and the numbers differ;
		// otherwise plain string order decides.
		Long ai = findNumber(a);
		Long bi = findNumber(b);
		// If there are numbers, compare by number.
		if (ai != null && bi != null && !ai.equals(bi))
			return ai.compareTo(bi);
		// Compare by name.
	    return a.compareTo(b);
    }

	/**
	 * Try to find a number at the beginning of a string.
	 */
	private Long findNumber(String s) {
		// Example: "10abc" gives 10, "abc" gives null, so "2x" sorts before "10x".
		Matcher matcher = Pattern.compile("^\\d+").matcher(s);
		if (matcher.find()) {
			try {
	            return new Long(matcher.group());
            }
            catch (Throwable t) {
	            Errors.add(t);
	            return null;
            }
		}
	    return null;
    }
}
