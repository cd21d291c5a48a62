/*
 * Makes numeric IDs that continue past the largest leading number found in existing file names.
 */
package prophecy.m.m10;

import cytaren.util.Errors;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntIdMaker implements IdMaker
	{
	/**
	 * Starts at 0, so the first ID is 1.
	 */
	long maxID;

	public void fileFound(String aFileName)
		{
		// Only leading digits count: "56.bla" gives 56, and "bla56" gives nothing.
		Matcher m = Pattern.compile("^\\d+").matcher(aFileName);
		if (m.find())
			try
				{
				// A digit run too long for a long throws here; the error is passed to Errors and
				// maxID is left unchanged.
				long id = Long.parseLong(m.group());
				maxID = Math.max(maxID, id);
				}
			catch(Throwable e) {Errors.add(e);}
		}

	public String makeID() {return String.valueOf(++maxID);}
	}
