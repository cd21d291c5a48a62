package prophecy.m.m16;

import prophecy.common.lifeform.Lifeform;

/**
 * A lifeform that examines whether the words of a StringPair have common trailing 
 * characters. 
 * It classifies the StringPair by adding a TailMatch attachment.
 */
public class TailMatcher extends Lifeform {

	public TailMatcher() {
	}

	public void introduce(Lifeform lf) {
		super.introduce(lf);
		// Pairs that already carry a Tested attachment are skipped. This method never adds one
		// itself.
		if (lf instanceof StringPair && !lf.hasAttachment(Tested.class)) {
			// check tail matching 
			StringPair sp = (StringPair)lf;
			String a = sp.getA();
			String b = sp.getB();
			// Equal words would match over their full length, so they get no attachment.
			if (!a.equals(b)) {
				String matchingPart = tailMatch(a, b);
				// An empty common tail means the last characters differ, so nothing is attached.
				if (matchingPart.length() != 0) {
					// classify stringpair
					sp.addAttachment(new TailMatch(matchingPart));
				}
			}
		}
	}

	/**
	 * Compares characters from the end. For example, "walking" and "talking" give "alking", and
	 * "cat" and "dog" give "".
	 */
	private String tailMatch(String a, String b) {
		// Stopping at the shorter length keeps both charAt indices at zero or above.
		int bound = Math.min(a.length(), b.length());
		int i = 0;
		while (i < bound && a.charAt(a.length() - 1 - i) == b.charAt(b.length() - 1 - i)) {
			i++;
		}
		return a.substring(a.length() - i, a.length());
	}

	public class Tested {}
}
