package prophecy.t.t03;

import java.util.Comparator;

/**
 * Orders strings alphabetically, ignoring case.
 */
public class CaseInsensitiveComparator implements Comparator<String> {
	public int compare(String a, String b) {
		// "a" and "A" compare equal; a null argument throws.
		return a.compareToIgnoreCase(b);
	}
}
