/*
 * A calendar date with a 1-based month, built for today from java.util.Date's local-time getters.
 */
package prophecy.m.m28;

public class Date {
	private int year;
	private int month;
	private int day;

	public static Date today () {
		java.util.Date d = new java.util.Date();
		Date date = new Date();
		// getYear counts years from 1900.
		date.year = d.getYear() + 1900;
		// java.util.Date months are zero-based
		date.month = d.getMonth() + 1;
		date.day = d.getDate();
		return date;
	}

	@Override public String toString () {
		return year + "/" + month + "/" + day;
	}

	public String yyyymmdd () {
		// Month and day are zero-padded to two digits, so month 3, day 9 end the string in "0309".
		return "" + year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
	}
}
