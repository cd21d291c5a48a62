/*
 * Finds this machine's public IPv4 address by reading the first line of a check-IP page and taking
 * the first dotted four-number group from it. The page address comes from the dyndns.checkip
 * property. Failures come back as an Obstacle instead of an exception, so a caller gets either a
 * String or an Obstacle.
 */
package prophecy.t.t02;

import cytaren.util.ObjectUtil;

import java.io.DataInputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynDNSCheckIP {
	// ------------------------------------------------------------------------------------------------------------------------
	public static Object getIP() {
		try {
			DataInputStream i = new DataInputStream(new URL(System.getProperty("dyndns.checkip", "http://checkip.dyndns.com/")).openStream());
			String line = i.readLine();

			Pattern p = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)");
			Matcher m = p.matcher(line);
			if (!m.find())
				return new Obstacle("No IP address found: [" + line + "]");

			return m.group();

		} catch (Throwable t) {
			return new Obstacle(t);
		}
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public static void main(String[] args) {
		System.out.println(ObjectUtil.nice(getIP()));
	}

	// ------------------------------------------------------------------------------------------------------------------------
}
